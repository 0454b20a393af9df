package androidx.databinding;

/**
 * The data-binding compiler writes this interface for each app, with a getter per binding-adapter
 * class that needs an instance. The app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
