package androidx.databinding;

/**
 * The component that ViewDataBinding hands to the instance binding adapters of this app. The app's
 * binding adapters are all static (binding.BindingAdapters and the library adapters), so no getter
 * is needed.
 */
public interface DataBindingComponent {
}
