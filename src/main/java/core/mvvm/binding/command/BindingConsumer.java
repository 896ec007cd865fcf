/*
 * A one-argument callback that a BindingCommand hands an event's value to.
 */
package core.mvvm.binding.command;

public interface BindingConsumer<T> {
    void call(T t);
}
