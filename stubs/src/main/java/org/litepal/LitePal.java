// Stand-in for LitePal's LitePal (org.litepal): switches the database the DataSupport calls work on.
package org.litepal;

import org.litepal.crud.Tables;

public class LitePal {
    public static void use(LitePalDB db) {
        Tables.use(db.name);
    }
}
