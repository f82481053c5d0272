/*
 * LitePal record holding a current and a previous count. Its fields are public, so they can be
 * read or written directly without the setters.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class TargetModel extends LitePalSupport  implements Serializable {
    /**
     * The primary key that LitePal fills when the record is saved.
     */
    public long id;
    public int nowCount;
    public int lastCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getNowCount() {
        return nowCount;
    }

    public void setNowCount(int nowCount) {
        this.nowCount = nowCount;
    }

    public int getLastCount() {
        return lastCount;
    }

    public void setLastCount(int lastCount) {
        this.lastCount = lastCount;
    }
}
