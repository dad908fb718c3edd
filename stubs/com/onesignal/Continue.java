// Stand-in for OneSignal's Java continuation: it hands a call's result to the given consumer.
package com.onesignal;

import java.util.function.Consumer;

public final class Continue<R> {
    final Consumer<R> consumer;

    private Continue(Consumer<R> consumer) {
        this.consumer = consumer;
    }

    public static <R> Continue<R> with(Consumer<R> consumer) {
        return new Continue<>(consumer);
    }
}
