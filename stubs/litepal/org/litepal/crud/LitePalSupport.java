// A small stand-in for the LitePal ORM, written for this project (not the library).
package org.litepal.crud;

import org.litepal.LitePal;

/** Base class of the entities; each field maps to a column of the table named after the class. */
public class LitePalSupport {

    /** Inserts this entity and sets its id, or updates its row when the id is above 0. */
    public boolean save() {
        return LitePal.save(this);
    }
}
