/*
 * Keeps the contact form's three text inputs and the view model's name, email and phone fields in
 * step both ways. Each pass re-registers the field it reads in its observation slot, so a later
 * set() on that field marks a dirty bit through onFieldChange and leads to another pass. Text
 * typed by the user flows back through the three inverse listeners. A full rebind also installs
 * the save click listener, validation and text watchers, and a click calls the handler's save.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weltebex.debt.component.binding.InputErrorBinding;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.handler.ContactFormHandler;
import com.weltebex.debt.ui.listener.ItemClickListener;
import com.weltebex.debt.viewmodel.ContactFormViewModel;

/**
 * Two-way binds the name, email and phone inputs to the view model's observable fields. Dirty
 * bits: 0x1 phone, 0x2 name, 0x4 email, 0x8 callback, 0x10 viewModel, 0x20 full rebind.
 */
public class ActivityContactFormBindingImpl extends ActivityContactFormBinding implements ItemClickListener.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coordinator_layout, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.collapsing_toolbar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }
    /**
     * Slot 0; it is held only so its tag can be cleared.
     */
    private final LinearLayout rootLayout;
    /**
     * One instance is reused, so installing it again on a later full rebind changes nothing.
     */
    private final View.OnClickListener saveClickListener;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the flags with 0x20.
     */
    private long dirtyFlags = -1L;

    // Writes the edited text back into the view model fields
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString reads the input's current text as a String.
            String nameInputTextValue = TextViewBindingAdapter.getTextString(nameInput);
            ContactFormViewModel viewModelNullable = viewModel;
            // With a null view model or a null field the edit is dropped: the input keeps the text
            // but nothing is stored.
            if (viewModelNullable != null) {
                ObservableField<String> fieldNullable = viewModelNullable.name;
                if (fieldNullable != null) {
                    fieldNullable.set(nameInputTextValue);
                }
            }
        }
    };
    /**
     * Same as nameWatcher, but for the email field.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailInputTextValue = TextViewBindingAdapter.getTextString(emailInput);
            ContactFormViewModel viewModelNullable = viewModel;
            if (viewModelNullable != null) {
                ObservableField<String> fieldNullable = viewModelNullable.email;
                if (fieldNullable != null) {
                    fieldNullable.set(emailInputTextValue);
                }
            }
        }
    };
    /**
     * Same again, for the phone field.
     */
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneInputTextValue = TextViewBindingAdapter.getTextString(phoneInput);
            ContactFormViewModel viewModelNullable = viewModel;
            if (viewModelNullable != null) {
                ObservableField<String> fieldNullable = viewModelNullable.phone;
                if (fieldNullable != null) {
                    fieldNullable.set(phoneInputTextValue);
                }
            }
        }
    };

    public ActivityContactFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 root, 1 email, 2 phone, 3 name, 4 save button; 5 to 8 are the coordinator,
        // app bar, collapsing toolbar and toolbar found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityContactFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 phone, 1 name, 2 email, matching updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[6]
            , (Button) bindings[4]
            , (CollapsingToolbarLayout) bindings[7]
            , (CoordinatorLayout) bindings[5]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[1]
            , (TextInputEditText) bindings[2]
            , (Toolbar) bindings[8] );
        // super has already stored these views, so the inherited fields are used here.
        this.saveButton.setTag(null);
        // Clearing the tags drops the layout markers these views were found by.
        this.emailInput.setTag(null);
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created once here; it is attached only on a full rebind.
        this.saveClickListener = new ItemClickListener(this, 1);
        // Starts the first full pass, which sets the texts and installs the listeners.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x20 is in every mask that executeBindings checks.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setCallback(ContactFormHandler callback) {
        this.callback = callback;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // 2 and 23 are the property ids reported for callback and viewModel.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ContactFormViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 makes the next pass re-read and re-register all three fields of the new view
            // model.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the slots given to updateRegistration (0 phone, 1 name, 2 email); the
        // unchecked casts rely on that mapping.
        switch (localFieldId) {
            case 0 :
                return onChangePhone((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeEmail((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangePhone(ObservableField<String> phone, int fieldId) {
        // Field id 0 is the whole-value change an ObservableField reports; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                // Only the phone group is marked; returning true lets the library schedule the
                // pass that re-reads the field.
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEmail(ObservableField<String> email, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        ContactFormHandler callback = this.callback;
        ContactFormViewModel viewModel = this.viewModel;
        String viewModelPhoneGet = null;
        String viewModelNameGet = null;
        String viewModelEmailGet = null;

        // 0x37 covers any field bit plus viewModel and full rebind. Each field is re-read under
        // its own bit or 0x10/0x20. Example: a name change sets 0x2, so only the name block runs,
        // since 0x2 & 0x31 and 0x2 & 0x34 are 0.
        if ((dirtyFlagsLocal & 0x37L) != 0) {
            if ((dirtyFlagsLocal & 0x31L) != 0) {
                ObservableField<String> viewModelPhone = null;
                if (viewModel != null) {
                    viewModelPhone = viewModel.phone;
                }
                // Moves observation slot 0 to the current phone field; with a null view model it
                // passes null and stops observing the old field.
                updateRegistration(0, viewModelPhone);
                if (viewModelPhone != null) {
                    // get() may return null, which setText below writes as empty input.
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlagsLocal & 0x32L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.name;
                }
                // Same re-registration for the name field in slot 1; a new view model's field
                // replaces the old one there.
                updateRegistration(1, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlagsLocal & 0x34L) != 0) {
                ObservableField<String> viewModelEmail = null;
                if (viewModel != null) {
                    viewModelEmail = viewModel.email;
                }
                updateRegistration(2, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
        }
        // Only on a full rebind: the click listener, validation and text watchers are installed
        // once, not on each text change.
        if ((dirtyFlagsLocal & 0x20L) != 0) {
            this.saveButton.setOnClickListener(this.saveClickListener);
            InputErrorBinding.bindValidation(this.nameInput, true);
            InputErrorBinding.bindValidation(this.emailInput, true);
            InputErrorBinding.bindValidation(this.phoneInput, true);
            // Installed before the texts are set, so the first setText below also runs the
            // watchers and writes the text back to the view model; setText leaves unchanged text
            // alone, which ends that cycle.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneWatcher);
        }
        // Name, email and phone are set in that order, each only when its own group is dirty; a
        // new view model (0x10) or a full rebind sets all three.
        if ((dirtyFlagsLocal & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelNameGet);
        }
        if ((dirtyFlagsLocal & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGet);
        }
        if ((dirtyFlagsLocal & 0x31L) != 0) {
            // Example: typing in the phone input runs phoneWatcher, which sets viewModel.phone;
            // that sets 0x1, the next pass reads the same text back, and setText leaves the input
            // untouched, so the loop stops.
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // callback is read at click time, so setCallback needs no rebind to take effect; bit 0x8
        // is in no mask of executeBindings. A null callback makes the click do nothing.
        ContactFormHandler callback = this.callback;
        if (callback != null) {
            callback.save();
        }
    }
}
