/*
 * Binds the debt form to a DebtViewModel in both directions and routes its clicks to a
 * DebtFormHandler. Observable field changes, setViewModel and invalidateAll set bits in dirtyFlags
 * under the object's lock and request a rebind. executeBindings takes and clears those bits,
 * re-reads and re-registers only the fields whose masks matched, then pushes those values into the
 * views. On a full rebind it also attaches the click listeners, validation, expand toggles and
 * inverse listeners; the inverse listeners copy user edits back into the view model's fields.
 * Clicks arrive at onItemClick with a source id that picks the presenter method.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltebex.debt.component.binding.ExpandBinding;
import com.weltebex.debt.component.binding.InputErrorBinding;
import com.weltebex.debt.component.binding.TextBindingAdapters;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.handler.DebtFormHandler;
import com.weltebex.debt.ui.listener.ItemClickListener;
import com.weltebex.debt.viewmodel.DebtViewModel;

import java.util.Date;

/**
 * Binds the debt form layout to a DebtViewModel and a DebtFormHandler. Dirty bits: 0x1 to 0x400
 * are observable slots 0 to 10, 0x800 is a new view model, 0x1000 is a new presenter, and 0x2000
 * forces a full rebind.
 */
public class ActivityDebtFormBindingImpl extends ActivityDebtFormBinding implements ItemClickListener.ItemClickHandler {

    /**
     * This layout has no included layouts, so no include table is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an android:id and need no binding tag, keyed to their index in the bindings
     * array. Every index here must be below the 43 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indexes 31 to 42 come after the tagged views in slots 0 to 30, so the two ranges never
        // share a slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 31);
        sViewsWithIds.put(R.id.app_bar, 32);
        sViewsWithIds.put(R.id.collapsing_toolbar, 33);
        sViewsWithIds.put(R.id.toolbar, 34);
        sViewsWithIds.put(R.id.icon_more_lender_create_new, 35);
        sViewsWithIds.put(R.id.layout_content_lender_create_new, 36);
        sViewsWithIds.put(R.id.icon_more_note, 37);
        sViewsWithIds.put(R.id.layout_content_note, 38);
        sViewsWithIds.put(R.id.icon_more_due_date, 39);
        sViewsWithIds.put(R.id.layout_content_due_date, 40);
        sViewsWithIds.put(R.id.icon_more_reminder, 41);
        sViewsWithIds.put(R.id.layout_content_reminder, 42);
    }

    /**
     * Each click listener carries a source id that onItemClick switches on, so ids must stay
     * unique.
     */
    private final View.OnClickListener clickListenerFour;
    private final View.OnClickListener clickListenerThree;
    private final View.OnClickListener clickListenerTwo;
    private final View.OnClickListener clickListenerSix;
    private final View.OnClickListener clickListenerOne;
    private final View.OnClickListener clickListenerSeven;
    private final View.OnClickListener clickListenerFive;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows it to 0x2000.
     */
    private long dirtyFlags = -1L;

    public ActivityDebtFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 43 is the size of the bindings array and must exceed the highest view index used below
        // (42).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * The base class's parameter order decides each public field; for example, bindings[23]
     * becomes deleteDueDateButton and bindings[12] becomes newLenderNameInput. A slot whose view
     * has the wrong type fails here with a ClassCastException.
     */
    private ActivityDebtFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, matching the updateRegistration indexes 0 to 10
        // and the onFieldChange cases.
        super(bindingComponent, root, 11,
            (AppBarLayout) bindings[32], (Button) bindings[23],
            (Button) bindings[29], (Button) bindings[30],
            (CollapsingToolbarLayout) bindings[33], (CoordinatorLayout) bindings[31],
            (TextInputEditText) bindings[12], (TextInputEditText) bindings[1],
            (TextInputEditText) bindings[2], (ImageView) bindings[39],
            (ImageView) bindings[35], (ImageView) bindings[37],
            (ImageView) bindings[41], (LinearLayout) bindings[40],
            (LinearLayout) bindings[36], (LinearLayout) bindings[38],
            (LinearLayout) bindings[42], (LinearLayout) bindings[19],
            (LinearLayout) bindings[25], (Toolbar) bindings[34]);
        // Clearing the binding tags set from the layout keeps those tags from being seen as app
        // tags on the views.
        this.deleteDueDateButton.setTag(null);
        this.deletePaymentButton.setTag(null);
        this.saveButton.setTag(null);
        this.newLenderNameInput.setTag(null);
        this.titleInput.setTag(null);
        this.amountInput.setTag(null);
        this.dueDateHeader.setTag(null);
        this.reminderHeader.setTag(null);
        // From here on, the views the base class does not hold are taken from their tagged slots,
        // each one cast and its tag cleared.
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        // Slots 10 and 11 hold the new lender section, whose visibility follows hasUser, and its
        // header, which toggles the lender content row.
        this.newLenderSection = (LinearLayout) bindings[10];
        this.newLenderSection.setTag(null);
        this.newLenderHeader = (LinearLayout) bindings[11];
        this.newLenderHeader.setTag(null);
        this.newLenderPhoneInput = (TextInputEditText) bindings[13];
        this.newLenderPhoneInput.setTag(null);
        this.newLenderEmailInput = (TextInputEditText) bindings[14];
        this.newLenderEmailInput.setTag(null);
        this.noteSection = (LinearLayout) bindings[15];
        this.noteSection.setTag(null);
        this.noteHeader = (LinearLayout) bindings[16];
        this.noteHeader.setTag(null);
        this.noteInput = (TextInputEditText) bindings[17];
        this.noteInput.setTag(null);
        this.dueDateSection = (LinearLayout) bindings[18];
        this.dueDateSection.setTag(null);
        // The due date and due time inputs both show startDate and open pickers when clicked.
        this.dueDateInput = (TextInputEditText) bindings[20];
        this.dueDateInput.setTag(null);
        this.dueTimeInput = (TextInputEditText) bindings[21];
        this.dueTimeInput.setTag(null);
        // Shows periodDays and writes parsed integers back into it.
        this.daysBeforeInput = (TextInputEditText) bindings[22];
        this.daysBeforeInput.setTag(null);
        this.reminderSection = (LinearLayout) bindings[24];
        this.reminderSection.setTag(null);
        // The payment date and time inputs both show paymentDate and open the payment pickers when
        // clicked.
        this.paymentDateInput = (TextInputEditText) bindings[26];
        this.paymentDateInput.setTag(null);
        this.paymentTimeInput = (TextInputEditText) bindings[27];
        this.paymentTimeInput.setTag(null);
        // Checkbox bound in both directions to periodic.
        this.repeatCheckBox = (AppCompatCheckBox) bindings[28];
        this.repeatCheckBox.setTag(null);
        // Slots 3 to 9 hold the contact row. addContactIcon shows when hasUser is false, while
        // clearContactIcon and contactLayout show when it is true.
        this.contactHeader = (LinearLayout) bindings[3];
        this.contactHeader.setTag(null);
        this.addContactIcon = (ImageView) bindings[4];
        this.addContactIcon.setTag(null);
        this.clearContactIcon = (ImageView) bindings[5];
        this.clearContactIcon.setTag(null);
        this.contactLayout = (LinearLayout) bindings[6];
        this.contactLayout.setTag(null);
        this.contactNameInput = (TextInputEditText) bindings[7];
        this.contactNameInput.setTag(null);
        this.contactPhoneInput = (TextInputEditText) bindings[8];
        this.contactPhoneInput.setTag(null);
        this.contactEmailInput = (TextInputEditText) bindings[9];
        this.contactEmailInput.setTag(null);
        // Must run after the views are mapped, so the root can be found from its binding.
        setRootTag(root);
        // listeners
        clickListenerFour = new ItemClickListener(this, 4);
        clickListenerThree = new ItemClickListener(this, 3);
        clickListenerTwo = new ItemClickListener(this, 2);
        clickListenerSix = new ItemClickListener(this, 6);
        clickListenerOne = new ItemClickListener(this, 1);
        clickListenerSeven = new ItemClickListener(this, 7);
        clickListenerFive = new ItemClickListener(this, 5);
        // Queues a first full pass so listeners and initial values are applied even if no setter
        // is called.
        invalidateAll();
    }

    @Override
    public void setPresenter(DebtFormHandler Presenter) {
        // Stored without the lock. onItemClick reads this field on every click, so a new presenter
        // takes effect on the next click even before any rebind.
        this.presenter = Presenter;
        // Flags are written under the binding's lock because observable callbacks may set bits
        // from other threads.
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        // Raises property change 2 for listeners registered on this binding.
        notifyPropertyChanged(2);
        // 0x1000 is tested by no mask in executeBindings; the presenter is read only when a click
        // arrives, so replacing it needs no view update.
        super.requestRebind();
    }

    @Override
    public void setViewModel(DebtViewModel ViewModel) {
        // Stored before the bit is set, so the pass requested below reads the new model. A null
        // model sends null or false to every bound view, which shows the new lender section and
        // hides the contact block.
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x800 is part of every data mask, so a new or null view model re-reads and
            // re-registers all eleven fields.
            dirtyFlags |= 0x800L;
        }
        // Raises property change 29 for listeners registered on this binding.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including the presenter's 0x1000, which no view update
            // consumes.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, dropping any -1 from construction. 0x2000 is present in every
        // mask, so it refreshes every view and re-attaches listeners.
        synchronized (this) {
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration, so each cast
        // here must match the field type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeUserEmail((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeStartDate((ObservableField<Date>) object, fieldId);
            case 3 :
                return onChangePeriodDays((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeDebtName((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeUserPhone((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeAmount((ObservableField<Double>) object, fieldId);
            case 7 :
                return onChangeUserName((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangePeriodic((ObservableField<Boolean>) object, fieldId);
            case 9 :
                return onChangeHasUser((ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onChangePaymentDate((ObservableField<Date>) object, fieldId);
        }
        // Only slots 0 to 10 are ever registered, so any other id is reported as unhandled.
        return false;
    }
    /**
     * Each onChange method sets the one bit for its slot, 1 << slot; for slot 0 that is 0x1, and
     * for slot 10 it is 0x400.
     */
    private boolean onChangeUserEmail(ObservableField<String> UserEmail, int fieldId) {
        // fieldId 0 means the whole value changed; any other property id is ignored and no rebind
        // is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that the change was handled, and the base class
            // then requests a rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(ObservableField<String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. startDate is shown in both the due date and the due time inputs.
     */
    private boolean onChangeStartDate(ObservableField<Date> StartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePeriodDays(ObservableField<Integer> PeriodDays, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDebtName(ObservableField<String> DebtName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserPhone(ObservableField<String> UserPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40. This is the bit set when amountListener writes a parsed value back.
     */
    private boolean onChangeAmount(ObservableField<Double> Amount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80. Both the new lender name input and the contact name input refresh from it.
     */
    private boolean onChangeUserName(ObservableField<String> UserName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100. It drives only the repeat checkbox.
     */
    private boolean onChangePeriodic(ObservableField<Boolean> Periodic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200. It drives the four visibility changes for the contact and new lender
     * views.
     */
    private boolean onChangeHasUser(ObservableField<Boolean> HasUser, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400. It is the highest slot bit, just below the view model's 0x800.
     */
    private boolean onChangePaymentDate(ObservableField<Date> PaymentDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every field in this pass comes from the same view model even if it is
        // swapped concurrently.
        DebtViewModel viewModel = this.viewModel;
        // A null view model or a null field leaves these values null, so the matching views are
        // set with null.
        String DebtViewModelUserEmailGet = null;
        String DebtViewModelDescriptionGet = null;
        Date DebtViewModelStartDateGet = null;
        Integer DebtViewModelPeriodDaysGet = null;
        String DebtViewModelDebtNameGet = null;
        String DebtViewModelUserPhoneGet = null;
        Double DebtViewModelAmountGet = null;
        String DebtViewModelUserNameGet = null;
        // periodic is unboxed with safeUnbox, so a null field or value becomes false and leaves
        // the box unchecked.
        boolean DebtViewModelPeriodicGet = false;
        int hasUserVisibility = 0;
        int noUserVisibility = 0;
        Date DebtViewModelPaymentDateGet = null;

        // 0x2fff covers the full-rebind bit, the view model bit and all eleven slot bits, skipping
        // all reads when only the presenter changed.
        if ((dirtyFlags & 0x2fffL) != 0) {
            // Example: 0x2801 is 0x2000 (full rebind) | 0x800 (new view model) | 0x1 (slot 0
            // changed); any of them re-reads this field.
            if ((dirtyFlags & 0x2801L) != 0) {
                ObservableField<String> DebtViewModelUserEmail = null;
                // With a null view model the field stays null, so slot 0 is unregistered below and
                // both email inputs receive null.
                if (viewModel != null) {
                    // read viewModel.userEmail
                    DebtViewModelUserEmail = viewModel.userEmail;
                }
                // Moves the change listener for slot 0 to the current field; a null field removes
                // it, so an old view model's fields stop triggering rebinds.
                updateRegistration(0, DebtViewModelUserEmail);

                if (DebtViewModelUserEmail != null) {
                    // read viewModel.userEmail.get()
                    DebtViewModelUserEmailGet = DebtViewModelUserEmail.get();
                }
            }
            // The blocks that follow use the same pattern, each with its own slot bit: 0x2802 for
            // description, and so on up to 0x2c00 for paymentDate.
            if ((dirtyFlags & 0x2802L) != 0) {
                ObservableField<String> DebtViewModelDescription = null;
                if (viewModel != null) {
                    // read viewModel.description
                    DebtViewModelDescription = viewModel.description;
                }
                updateRegistration(1, DebtViewModelDescription);

                if (DebtViewModelDescription != null) {
                    // read viewModel.description.get()
                    DebtViewModelDescriptionGet = DebtViewModelDescription.get();
                }
            }
            if ((dirtyFlags & 0x2804L) != 0) {
                ObservableField<Date> DebtViewModelStartDate = null;
                if (viewModel != null) {
                    // read viewModel.startDate
                    DebtViewModelStartDate = viewModel.startDate;
                }
                updateRegistration(2, DebtViewModelStartDate);

                if (DebtViewModelStartDate != null) {
                    // read viewModel.startDate.get()
                    DebtViewModelStartDateGet = DebtViewModelStartDate.get();
                }
            }
            // 0x2808 also matches the writes made by periodDaysListener, which set 0x8 through
            // onChangePeriodDays.
            if ((dirtyFlags & 0x2808L) != 0) {
                ObservableField<Integer> DebtViewModelPeriodDays = null;
                if (viewModel != null) {
                    // read viewModel.periodDays
                    DebtViewModelPeriodDays = viewModel.periodDays;
                }
                updateRegistration(3, DebtViewModelPeriodDays);

                if (DebtViewModelPeriodDays != null) {
                    // read viewModel.periodDays.get()
                    DebtViewModelPeriodDaysGet = DebtViewModelPeriodDays.get();
                }
            }
            if ((dirtyFlags & 0x2810L) != 0) {
                ObservableField<String> DebtViewModelDebtName = null;
                if (viewModel != null) {
                    // read viewModel.debtName
                    DebtViewModelDebtName = viewModel.debtName;
                }
                updateRegistration(4, DebtViewModelDebtName);

                if (DebtViewModelDebtName != null) {
                    // read viewModel.debtName.get()
                    DebtViewModelDebtNameGet = DebtViewModelDebtName.get();
                }
            }
            if ((dirtyFlags & 0x2820L) != 0) {
                ObservableField<String> DebtViewModelUserPhone = null;
                if (viewModel != null) {
                    // read viewModel.userPhone
                    DebtViewModelUserPhone = viewModel.userPhone;
                }
                updateRegistration(5, DebtViewModelUserPhone);

                if (DebtViewModelUserPhone != null) {
                    // read viewModel.userPhone.get()
                    DebtViewModelUserPhoneGet = DebtViewModelUserPhone.get();
                }
            }
            // Example: typing in amountInput sets 0x40 through amountListener and onChangeAmount.
            // 0x40 & 0x2fff is not zero, and of the masks below only 0x2840 matches, so only
            // amount is re-read and only amountInput is refreshed.
            if ((dirtyFlags & 0x2840L) != 0) {
                ObservableField<Double> DebtViewModelAmount = null;
                if (viewModel != null) {
                    // read viewModel.amount
                    DebtViewModelAmount = viewModel.amount;
                }
                updateRegistration(6, DebtViewModelAmount);

                if (DebtViewModelAmount != null) {
                    // read viewModel.amount.get()
                    DebtViewModelAmountGet = DebtViewModelAmount.get();
                }
            }
            if ((dirtyFlags & 0x2880L) != 0) {
                ObservableField<String> DebtViewModelUserName = null;
                if (viewModel != null) {
                    // read viewModel.userName
                    DebtViewModelUserName = viewModel.userName;
                }
                updateRegistration(7, DebtViewModelUserName);

                if (DebtViewModelUserName != null) {
                    // read viewModel.userName.get()
                    DebtViewModelUserNameGet = DebtViewModelUserName.get();
                }
            }
            // periodic is unboxed to a primitive boolean because setChecked takes one.
            if ((dirtyFlags & 0x2900L) != 0) {
                ObservableField<Boolean> DebtViewModelPeriodic = null;
                if (viewModel != null) {
                    // read viewModel.periodic
                    DebtViewModelPeriodic = viewModel.periodic;
                }
                updateRegistration(8, DebtViewModelPeriodic);

                // read viewModel.periodic.get()
                DebtViewModelPeriodicGet = ViewDataBinding.safeUnbox(DebtViewModelPeriodic != null ? DebtViewModelPeriodic.get() : null);
            }
            // 0x2a00 is 0x2000 | 0x800 | 0x200, slot 9's bit.
            long hasUserDirtyFlags = dirtyFlags & 0x2a00L;
            // Example with hasUser false: hasUserVisibility becomes GONE and noUserVisibility
            // becomes VISIBLE, so the new lender section and the add icon appear. With hasUser
            // true the values swap.
            if (hasUserDirtyFlags != 0) {
                ObservableField<Boolean> DebtViewModelHasUser = null;
                if (viewModel != null) {
                    // read viewModel.hasUser
                    DebtViewModelHasUser = viewModel.hasUser;
                }
                // Registering this slot means a later hasUser change sets 0x200 through
                // onChangeHasUser and repeats this block.
                updateRegistration(9, DebtViewModelHasUser);

                // read viewModel.hasUser.get()
                boolean DebtViewModelHasUserGet = ViewDataBinding.safeUnbox(DebtViewModelHasUser != null ? DebtViewModelHasUser.get() : null);
                if (hasUserDirtyFlags != 0) {
                    if (DebtViewModelHasUserGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read viewModel.hasUser.get() ? View.VISIBLE : View.GONE
                hasUserVisibility = (DebtViewModelHasUserGet) ? View.VISIBLE : View.GONE;

                boolean noUser = !DebtViewModelHasUserGet;
                if ((dirtyFlags & 0x2a00L) != 0) {
                    if (noUser) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read viewModel.hasUser.get() ? View.GONE : View.VISIBLE
                noUserVisibility = (noUser) ? View.VISIBLE : View.GONE;
            }
            // 0x2c00 is 0x2000 | 0x800 | 0x400, slot 10's bit.
            if ((dirtyFlags & 0x2c00L) != 0) {
                ObservableField<Date> DebtViewModelPaymentDate = null;
                if (viewModel != null) {
                    // read viewModel.paymentDate
                    DebtViewModelPaymentDate = viewModel.paymentDate;
                }
                updateRegistration(10, DebtViewModelPaymentDate);

                if (DebtViewModelPaymentDate != null) {
                    // read viewModel.paymentDate.get()
                    DebtViewModelPaymentDateGet = DebtViewModelPaymentDate.get();
                }
            }
        }
        // Listeners and validation depend on no data, so they are attached only on a full rebind,
        // not on each field change.
        if ((dirtyFlags & 0x2000L) != 0) {
            // Each listener's source id decides which presenter call runs; see onItemClick.
            this.deleteDueDateButton.setOnClickListener(this.clickListenerThree);
            // Ids 3, 6 and 7 map in onItemClick to confirmDeleteDueDate, confirmDeletePayment and
            // save.
            this.deletePaymentButton.setOnClickListener(this.clickListenerSix);
            this.saveButton.setOnClickListener(this.clickListenerSeven);
            // InputErrorBinding validation is enabled on the lender name, title and amount inputs.
            // No other input gets it.
            InputErrorBinding.bindValidation(this.newLenderNameInput, true);
            // The after-text callback passes each edit to userNameListener, which writes it into
            // userName.
            TextViewBindingAdapter.setTextWatcher(this.newLenderNameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.userNameListener);
            InputErrorBinding.bindValidation(this.titleInput, true);
            TextViewBindingAdapter.setTextWatcher(this.titleInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.debtNameListener);
            // This input holds a Double, so it uses the project's own text listener with amount as
            // the inverse target.
            TextBindingAdapters.addInverseDoubleListener(this.amountInput, this.amountListener);
            InputErrorBinding.bindValidation(this.amountInput, true);
            // Pairs each header row with its icon and content row to toggle expansion.
            ExpandBinding.bindExpandToggle(this.dueDateHeader, this.iconMoreDueDate, this.layoutContentDueDate);
            ExpandBinding.bindExpandToggle(this.reminderHeader, this.iconMoreReminder, this.layoutContentReminder);
            // The lender and note toggles use header rows that only this class holds.
            ExpandBinding.bindExpandToggle(this.newLenderHeader, this.iconMoreLenderCreateNew, this.layoutContentLenderCreateNew);
            // The phone and email inputs get text watchers that write back, but no validation.
            TextViewBindingAdapter.setTextWatcher(this.newLenderPhoneInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.userPhoneListener);
            TextViewBindingAdapter.setTextWatcher(this.newLenderEmailInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.userEmailListener);
            ExpandBinding.bindExpandToggle(this.noteHeader, this.iconMoreNote, this.layoutContentNote);
            TextViewBindingAdapter.setTextWatcher(this.noteInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.descriptionListener);
            // Ids 1, 2, 4 and 5 open the due date, due time, payment date and payment time
            // pickers.
            this.dueDateInput.setOnClickListener(this.clickListenerOne);
            this.dueTimeInput.setOnClickListener(this.clickListenerTwo);
            // An Integer inverse listener that parallels the Double one on amountInput.
            TextBindingAdapters.addInverseIntegerListener(this.daysBeforeInput, this.periodDaysListener);
            this.paymentDateInput.setOnClickListener(this.clickListenerFour);
            this.paymentTimeInput.setOnClickListener(this.clickListenerFive);
            // Only the inverse listener is passed, so a check change writes straight back to
            // periodic.
            CompoundButtonBindingAdapter.setListeners(this.repeatCheckBox, (CompoundButton.OnCheckedChangeListener) null, this.periodicListener);
        }
        // userName drives two views, the new lender name input and the contact name input. The
        // contact input has no watcher, so it only displays the name.
        if ((dirtyFlags & 0x2880L) != 0) {
            // setText leaves the view alone when the contents already match, so text typed here
            // and written back to userName does not reset the cursor or loop.
            TextViewBindingAdapter.setText(this.newLenderNameInput, DebtViewModelUserNameGet);
            TextViewBindingAdapter.setText(this.contactNameInput, DebtViewModelUserNameGet);
        }
        if ((dirtyFlags & 0x2810L) != 0) {
            TextViewBindingAdapter.setText(this.titleInput, DebtViewModelDebtNameGet);
        }
        // The amount goes through the project's Double formatter rather than setText.
        if ((dirtyFlags & 0x2840L) != 0) {
            TextBindingAdapters.setDoubleText(this.amountInput, DebtViewModelAmountGet);
        }
        // The two view pairs are exact opposites: when hasUser is true, clearContactIcon and contactLayout
        // show and newLenderSection and addContactIcon are gone.
        if ((dirtyFlags & 0x2a00L) != 0) {
            this.newLenderSection.setVisibility(noUserVisibility);
            this.addContactIcon.setVisibility(noUserVisibility);
            this.clearContactIcon.setVisibility(hasUserVisibility);
            this.contactLayout.setVisibility(hasUserVisibility);
        }
        // Phone and email, like the name, appear both in the new lender inputs and in the contact
        // inputs.
        if ((dirtyFlags & 0x2820L) != 0) {
            TextViewBindingAdapter.setText(this.newLenderPhoneInput, DebtViewModelUserPhoneGet);
            TextViewBindingAdapter.setText(this.contactPhoneInput, DebtViewModelUserPhoneGet);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            TextViewBindingAdapter.setText(this.newLenderEmailInput, DebtViewModelUserEmailGet);
            TextViewBindingAdapter.setText(this.contactEmailInput, DebtViewModelUserEmailGet);
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            TextViewBindingAdapter.setText(this.noteInput, DebtViewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x2804L) != 0) {
            // The same startDate value feeds both inputs, one formatted as a date and one as a
            // time.
            TextBindingAdapters.setDateText(this.dueDateInput, DebtViewModelStartDateGet);
            TextBindingAdapters.setTimeText(this.dueTimeInput, DebtViewModelStartDateGet);
        }
        if ((dirtyFlags & 0x2808L) != 0) {
            TextBindingAdapters.setIntegerText(this.daysBeforeInput, DebtViewModelPeriodDaysGet);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {
            // paymentDate likewise drives a date input and a time input.
            TextBindingAdapters.setDateText(this.paymentDateInput, DebtViewModelPaymentDateGet);
            TextBindingAdapters.setTimeText(this.paymentTimeInput, DebtViewModelPaymentDateGet);
        }
        // Pushes periodic into the box only when its bit or a broader bit is set. User taps come
        // back through periodicListener.
        if ((dirtyFlags & 0x2900L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.repeatCheckBox, DebtViewModelPeriodicGet);
        }
    }
    /**
     * Called by the ItemClickListener attached to a view, with that listener's source id. Ids
     * outside 1 to 7 are ignored.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read at click time; with no presenter set, the click is ignored.
                DebtFormHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.showDueDatePicker();
                }
                break;
            }
            // Ids 2 to 7 follow the same null-checked pattern: 2 due time, 3 delete due date, 4
            // payment date, 5 payment time, 6 delete payment, 7 save.
            case 2: {
                DebtFormHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.showDueTimePicker();
                }
                break;
            }
            case 3: {
                DebtFormHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.confirmDeleteDueDate();
                }
                break;
            }
            case 4: {
                DebtFormHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.showPaymentDatePicker();
                }
                break;
            }
            case 5: {
                DebtFormHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.showPaymentTimePicker();
                }
                break;
            }
            case 6: {
                DebtFormHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.confirmDeletePayment();
                }
                break;
            }
            case 7: {
                DebtFormHandler presenter = this.presenter;
                if (presenter != null) {
                    presenter.save();
                }
                break;
            }
            default:
                break;
        }
    }
    /**
     * Two-way binding: copies typed text into viewModel.userName. The edit is dropped while the
     * view model or its field is null.
     */
    private InverseBindingListener userNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            String newLenderNameInputGetValue = TextViewBindingAdapter.getTextString(newLenderNameInput);
            // Read once, so both null checks and the write use the same view model.
            DebtViewModel viewModel = ActivityDebtFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelUserName = viewModel.userName;
                if (viewModelUserName != null) {
                    // Setting userName schedules a pass that also refreshes contactNameInput,
                    // which keeps it in step with what is typed here.
                    viewModelUserName.set(newLenderNameInputGetValue);
                }
            }
        }
    };
    /**
     * Copies the title input's text into debtName, with the same null handling as
     * userNameListener.
     */
    private InverseBindingListener debtNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.debtName.get()
            String titleInputGetValue = TextViewBindingAdapter.getTextString(titleInput);
            DebtViewModel viewModel = ActivityDebtFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelDebtName = viewModel.debtName;
                if (viewModelDebtName != null) {
                    viewModelDebtName.set(titleInputGetValue);
                }
            }
        }
    };
    /**
     * Parses the amount text with the project's Double parser and stores the result in amount.
     */
    private InverseBindingListener amountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.amount.get()
            Double amountInputParseDouble = TextBindingAdapters.parseDouble(amountInput);
            DebtViewModel viewModel = ActivityDebtFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<Double> viewModelAmount = viewModel.amount;
                if (viewModelAmount != null) {
                    // When the value differs, setting it fires onChangeAmount, and the pass that
                    // follows writes the value back through setDoubleText.
                    viewModelAmount.set(amountInputParseDouble);
                }
            }
        }
    };
    /**
     * Writes the new lender phone text into userPhone.
     */
    private InverseBindingListener userPhoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userPhone.get()
            String newLenderPhoneInputGetValue = TextViewBindingAdapter.getTextString(newLenderPhoneInput);
            DebtViewModel viewModel = ActivityDebtFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelUserPhone = viewModel.userPhone;
                if (viewModelUserPhone != null) {
                    viewModelUserPhone.set(newLenderPhoneInputGetValue);
                }
            }
        }
    };
    /**
     * Writes the new lender email text into userEmail.
     */
    private InverseBindingListener userEmailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userEmail.get()
            String newLenderEmailInputGetValue = TextViewBindingAdapter.getTextString(newLenderEmailInput);
            DebtViewModel viewModel = ActivityDebtFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelUserEmail = viewModel.userEmail;
                if (viewModelUserEmail != null) {
                    viewModelUserEmail.set(newLenderEmailInputGetValue);
                }
            }
        }
    };
    /**
     * Writes the note text into description.
     */
    private InverseBindingListener descriptionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description.get()
            String noteInputGetValue = TextViewBindingAdapter.getTextString(noteInput);
            DebtViewModel viewModel = ActivityDebtFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelDescription = viewModel.description;
                if (viewModelDescription != null) {
                    viewModelDescription.set(noteInputGetValue);
                }
            }
        }
    };
    /**
     * Parses daysBeforeInput as an Integer and stores it in periodDays.
     */
    private InverseBindingListener periodDaysListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.periodDays.get()
            Integer daysBeforeInputParseInteger = TextBindingAdapters.parseInteger(daysBeforeInput);
            DebtViewModel viewModel = ActivityDebtFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<Integer> viewModelPeriodDays = viewModel.periodDays;
                if (viewModelPeriodDays != null) {
                    // Storing the value sets bit 0x8 through onChangePeriodDays, so
                    // daysBeforeInput is re-rendered from the stored Integer.
                    viewModelPeriodDays.set(daysBeforeInputParseInteger);
                }
            }
        }
    };
    /**
     * Reads the checked state rather than text.
     */
    private InverseBindingListener periodicListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.periodic.get()
            boolean repeatCheckBoxIsChecked = repeatCheckBox.isChecked();
            DebtViewModel viewModel = ActivityDebtFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<Boolean> viewModelPeriodic = viewModel.periodic;
                if (viewModelPeriodic != null) {
                    // The next pass calls setChecked with this same value.
                    viewModelPeriodic.set(Boolean.valueOf(repeatCheckBoxIsChecked));
                }
            }
        }
    };
    /**
     * Views with no public field in the base class, bound from tagged layout positions in the
     * constructor.
     */
    private final LinearLayout containerLayout;
    /**
     * Visible only while hasUser is false.
     */
    private final LinearLayout newLenderSection;
    /**
     * Header row that toggles layoutContentLenderCreateNew.
     */
    private final LinearLayout newLenderHeader;
    private final TextInputEditText newLenderPhoneInput;
    private final TextInputEditText newLenderEmailInput;
    private final LinearLayout noteSection;
    private final LinearLayout noteHeader;
    private final TextInputEditText noteInput;
    private final LinearLayout dueDateSection;
    private final TextInputEditText dueDateInput;
    private final TextInputEditText dueTimeInput;
    private final TextInputEditText daysBeforeInput;
    private final LinearLayout reminderSection;
    private final TextInputEditText paymentDateInput;
    private final TextInputEditText paymentTimeInput;
    private final AppCompatCheckBox repeatCheckBox;
    private final LinearLayout contactHeader;
    private final ImageView addContactIcon;
    private final ImageView clearContactIcon;
    /**
     * Visible only while hasUser is true, along with clearContactIcon.
     */
    private final LinearLayout contactLayout;
    private final TextInputEditText contactNameInput;
    private final TextInputEditText contactPhoneInput;
    private final TextInputEditText contactEmailInput;
}
