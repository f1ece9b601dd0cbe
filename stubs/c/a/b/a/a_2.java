// Stand-in for the Play billing service interface; its binder offers no calls here.
package c.a.b.a;

import android.os.IBinder;

public interface a_2 {

    abstract class a_3 {
        public static a_2 a0(IBinder service) {
            return new a_2() {
            };
        }
    }
}
