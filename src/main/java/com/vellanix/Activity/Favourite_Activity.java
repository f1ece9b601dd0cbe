/*
 * Lists the favourites stored on the device, with no server request and no tap action.
 */
package com.vellanix.Activity;

import com.vellanix.db.DatabaseHelper;

public class Favourite_Activity extends CategoryActivity {

    @Override
    protected void load() {
        setTitle("Favourites");
        show(new DatabaseHelper(this).getFavourites(), null);
    }
}
