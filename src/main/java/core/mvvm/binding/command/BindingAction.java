/*
 * A no-argument callback that a BindingCommand runs on an event.
 */
package core.mvvm.binding.command;

public interface BindingAction {
    void call();
}
