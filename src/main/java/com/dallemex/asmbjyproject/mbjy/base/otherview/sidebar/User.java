/*
 * Holds one selectable list entry (name, photo, uuid and a selection flag) and works out, at
 * construction, a pinyin string and an uppercase first letter that set its sort order. The letter
 * becomes "#" when it is not A–Z, and compareTo puts those "#" entries after the lettered ones.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar;

import java.io.Serializable;

public class User implements Comparable<User>, Serializable{

    private String name;

    private String photo;

    private String uuid;

    private boolean select;

    public User(String studentPhoto, String studentName, String studentUuid,boolean select){
        name = studentName;
        photo = studentPhoto;
        uuid = studentUuid;
        this.select = select;

        // Pinyin and first letter are fixed here from the name given; no setter changes the name
        // later, so sorting always matches it. The pinyin needs at least one character for
        // substring(0, 1) to succeed.
        pinyin = Cn2Spell.getPinYin(name);
        firstLetter = pinyin.substring(0, 1).toUpperCase();

        // Any first character outside A–Z after uppercasing, such as a digit, goes into the "#"
        // bucket.
        if(!firstLetter.matches("[A-Z]")){
            firstLetter = "#";
        }
    }


    /**
     * 获取对应名称
     */
    public String getName(){
        return name;
    }

    /**
     * 获取拼音
     * @return
     */
    public String getPinyin() {
        return pinyin;
    }

    /**
     * 获取头像
     */
    public String getPhoto(){
        return photo;
    }
    /**
     * 获取uuid
     * @return
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * 是否为选择状态
     * @return
     */
    public boolean isSelect() {
        return select;
    }

    /**
     * 改变选择状态
     * @param select
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 获取拼音首字母
     * @return
     */
    public String getFirstLetter() {
        return firstLetter;
    }
    /**
     * 拼音首字母
     */
    private String firstLetter;

    /**
     * 全名拼音
     */
    private String pinyin;


    /**
     * Example: first letters "#" and "B" give 1, so the "#" entry sorts after it; two lettered
     * entries compare pinyin ignoring case, so "an" comes before "Bo".
     */
    @Override
    public int compareTo(User another) {
        //当本类首字母#，即不是英文首字母的时候，本类排到后面
        if(firstLetter.equals("#") && !another.getFirstLetter().equals("#")){
            return 1;
        }
        //当传入类对象首字母是#，本类就排到它的前面
        else if (!firstLetter.equals("#") && another.getFirstLetter().equals("#")){
            return -1;
        }
        //其他情况按拼音比较
        else {
            return pinyin.compareToIgnoreCase(another.getPinyin());
        }
    }
}
