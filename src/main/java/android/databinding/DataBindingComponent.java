package android.databinding;

/** Written by hand as the data binding compiler generates it: the app binds no adapters. */
public interface DataBindingComponent {
}
