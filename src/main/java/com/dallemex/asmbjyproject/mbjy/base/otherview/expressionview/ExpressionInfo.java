/*
 * Plain holder that pairs an expression's display name with its drawable resource id; in this code
 * MyExpressions only ever fills the image id.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.expressionview;

public class ExpressionInfo {
    private String show_name;
    private int image;
    public String getShow_name() {
        return show_name;
    }
    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }
    public int getImage() {
        return image;
    }
    public void setImage(int image) {
        this.image = image;
    }
}
