// Stand-in for LitePal's LitePalDB (org.litepal): the tables of litepal.xml under another database name.
package org.litepal;

public class LitePalDB {
    final String name;

    private LitePalDB(String name) {
        this.name = name;
    }

    public static LitePalDB fromDefault(String name) {
        return new LitePalDB(name);
    }
}
