/*
 * Reacts to motion events for the object held in sheet, with kind choosing one of two actions.
 * Kind 0 passes the event and the object's y field to the static helper b, but only when q.h0 is
 * set. Kind 1 sets x to the negation of f(). Both branches return false.
 */
package unnamed;

import android.view.MotionEvent;

import m.q.a.l_2;
import m.q.b.h_2;
import m.q.b.i_2;

public final class SheetTouchListener extends i_2 implements l_2 {
    public final int kind;
    public final Object sheet;

    public SheetTouchListener(int kind, Object sheet) {
        super(1);
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Object j(Object value) {
        Boolean handled = Boolean.FALSE;
        switch (this.kind) {
            case 0:
                MotionEvent event = (MotionEvent) value;
                h_2.f(event, "it");
                d.i.a.e.d.b behavior = (d.i.a.e.d.b) this.sheet;
                // When h0 is false, the event is ignored but false is still returned.
                if (behavior.q.h0) {
                    d.i.a.e.d.b.b(behavior, event, behavior.y);
                }
                return handled;
            case 1:
                h_2.f((MotionEvent) value, "it");
                d.i.a.e.d.b behavior2 = (d.i.a.e.d.b) this.sheet;
                // This is recomputed on every event, so x follows the latest f() result.
                behavior2.x = !behavior2.f();
                return handled;
            // Any other kind throws a NullPointerException.
            default:
                throw null;
        }
    }
}
