package app.util;

import java.util.List;

import app.func.Consumer;

/**
 * target must be a List when mode is 0 and a Consumer otherwise, or accept throws
 * ClassCastException.
 */
public final class ConsumerAdapter  implements Consumer {
        // 0 adds each element to a List, any other mode forwards it to a Consumer
        public final int mode;
        public final Object target;

        @Override
    public final void accept(Object t)     {
            switch (mode) {
                case 0:
                    ((List) target).add(t);
                    return;
                default:
                    ((Consumer) target).accept(t);
                    return;
            }
        }

    public ConsumerAdapter(Object target, int mode) {
            this.mode = mode;
            this.target = target;
        }
    }
