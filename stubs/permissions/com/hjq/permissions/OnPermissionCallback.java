// A small stand-in for the runtime-permission library, written for this project.
package d.d.a;

import java.util.List;

/**
 * The result of a request: a gets the granted permissions (all is true when none was refused),
 * b gets the refused ones (never is true when one of them may no longer be asked for).
 */
public interface k {
    default void a(List<String> granted, boolean all) {
        j.a(this, granted, all);
    }

    void b(List<String> denied, boolean never);
}
