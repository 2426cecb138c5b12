package com.draralio.sdk.ylad.download.db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DownloadSQLiteHelperTest {

    private static DBEntity row(String reqId, String pkg, int state) {
        DBEntity row = new DBEntity();
        row.setReqID(reqId);
        row.setPackageName(pkg);
        row.setState(state);
        row.setUrl("http://h/" + reqId + ".apk");
        return row;
    }

    @Test
    public void rowsAreKeptOncePerPackage() {
        DownloadSQLiteHelper db = DownloadSQLiteHelper.getInstance(RuntimeEnvironment.getApplication());
        // A package with no row gives an entity with a null reqID, not null.
        assertNull(db.selectByPackage("com.a").getReqID());

        db.insert(row("r1", "com.a", 1));
        // A second insert for the same package replaces the first: r2 with state 2 is what
        // remains.
        db.insert(row("r2", "com.a", 2));
        DBEntity stored = db.selectByPackage("com.a");
        assertEquals("r2", stored.getReqID());
        assertEquals(2, stored.getState());

        db.updateStateByName(3, "com.a");
        assertEquals(3, db.selectByPackage("com.a").getState());
        db.deleteByPackage("com.a");
        // After delete, the lookup gives the same empty entity again.
        assertNull(db.selectByPackage("com.a").getReqID());
    }
}
