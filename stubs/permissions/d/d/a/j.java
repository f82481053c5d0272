// A small stand-in for the runtime-permission library, written for this project.
package d.d.a;

import java.util.List;

/**
 * Default body of k.a: grants need no answer.
 */
public final class j {
    public static void a(k callback, List<String> granted, boolean all) {
    }
}
