/*
 * Ties the debtor debt edit form to a DebtorDebtViewModel in both directions and forwards clicks
 * to a DebtorDebtFormHandler. The constructor maps 43 views, builds seven click listeners and
 * calls invalidateAll. After that, setViewModel, setHandler and observable-field callbacks set
 * bits in mDirtyFlags and request a rebind. Each executeBindings pass takes the flags,
 * re-registers and reads only the dirty fields, attaches listeners on a full pass, and writes the
 * values into the views. Edits return through inverse listeners into the model's ObservableFields,
 * whose set reaches onFieldChange and starts the next pass.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.weltebex.debt.component.binding.ExpandBinding;
import com.weltebex.debt.component.binding.InputErrorBinding;
import com.weltebex.debt.component.binding.TextBindingAdapters;
import com.weltebex.debt.ui.listener.ItemClickListener;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.ui.handler.DebtorDebtFormHandler;
import com.weltebex.debt.viewmodel.DebtorDebtViewModel;

import java.util.Date;

/**
 * Binds the debtor debt form. It pushes DebtorDebtViewModel fields into the form views, writes
 * user edits back through inverse listeners, and routes clicks to DebtorDebtFormHandler by a
 * numeric source id. Pending work is kept as bits in mDirtyFlags: 0x1 through 0x400 are the eleven
 * observable field slots, 0x800 is the view model, 0x1000 the handler and 0x2000 a full
 * invalidation.
 */
public class ActivityDebtorDebtFormBindingImpl extends ActivityDebtorDebtFormBinding implements ItemClickListener.ItemClickHandler {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no bound expression to their slot in the bindings array (31 to 42);
     * these views are only handed to the base class.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Bound views take indices 0 to 30, each untagged in the constructor, and this table fills
        // 31 to 42 by id. Together they cover the 43 slots mapBindings is asked for. Adding a view
        // means picking a free index here and reading it back at the same index in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 31);
        sViewsWithIds.put(R.id.app_bar, 32);
        sViewsWithIds.put(R.id.collapsing_toolbar, 33);
        sViewsWithIds.put(R.id.toolbar, 34);
        sViewsWithIds.put(R.id.icon_more_borrower_create_new, 35);
        sViewsWithIds.put(R.id.layout_content_borrower_create_new, 36);
        sViewsWithIds.put(R.id.icon_more_note, 37);
        sViewsWithIds.put(R.id.layout_content_note, 38);
        sViewsWithIds.put(R.id.icon_more_due_date, 39);
        sViewsWithIds.put(R.id.layout_content_due_date, 40);
        sViewsWithIds.put(R.id.icon_more_reminder, 41);
        sViewsWithIds.put(R.id.layout_content_reminder, 42);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Views only this class references; the base class holds the rest.
     */
    private final android.widget.LinearLayout newBorrowerSection;
    /**
     * newBorrowerHeader and noteHeader are the tap targets of two expandable sections, paired in
     * executeBindings with an icon and a content layout held by the base class.
     */
    private final android.widget.LinearLayout newBorrowerHeader;
    /**
     * Unlike the contact inputs below, this phone input writes its edits back, through
     * userPhoneListener into viewModel.userPhone.
     */
    private final android.support.design.widget.TextInputEditText newBorrowerPhoneInput;
    private final android.widget.LinearLayout noteSection;
    private final android.widget.LinearLayout noteHeader;
    private final android.support.design.widget.TextInputEditText noteInput;
    private final android.widget.LinearLayout dueDateSection;
    /**
     * dueDateInput and dueTimeInput both display reminderDate, one as a date text and one as a
     * time text. On click they open the handler's pickers instead of sending typed text back.
     */
    private final android.support.design.widget.TextInputEditText dueDateInput;
    private final android.support.design.widget.TextInputEditText dueTimeInput;
    /**
     * Shows reminderDays through setIntegerText and returns edits through parseInteger in
     * reminderDaysListener.
     */
    private final android.support.design.widget.TextInputEditText daysBeforeInput;
    private final android.widget.LinearLayout reminderSection;
    /**
     * paymentDateInput and paymentTimeInput split paymentDate into a date text and a time text;
     * their clicks carry source ids 4 and 5 to the handler's payment pickers.
     */
    private final android.support.design.widget.TextInputEditText paymentDateInput;
    private final android.support.design.widget.TextInputEditText paymentTimeInput;
    private final android.support.v7.widget.AppCompatCheckBox repeatCheckBox;
    private final android.widget.LinearLayout contactHeader;
    /**
     * The visibility of these two icons, and of contactLayout below, is set from hasUser in every
     * pass that touches bit 0x200.
     */
    private final android.widget.ImageView addContactIcon;
    private final android.widget.ImageView clearContactIcon;
    private final android.widget.LinearLayout contactLayout;
    /**
     * Text typed into a contact input is overwritten whenever its field's bit, 0x800 or 0x2000
     * triggers a pass, because the same value is written to the matching new-borrower input and to
     * this one.
     */
    private final android.support.design.widget.TextInputEditText contactNameInput;
    private final android.support.design.widget.TextInputEditText contactPhoneInput;
    private final android.support.design.widget.TextInputEditText contactEmailInput;
    // dirty flags
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private InverseBindingListener userEmailListener = new InverseBindingListener() {
        // Copies newBorrowerEmailInput's text into viewModel.userEmail (slot 4). If the view model or its
        // field is null the edit is dropped. The set schedules a rebind that writes the same text
        // back, and TextViewBindingAdapter.setText leaves the view alone when the text already
        // matches, so this does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.userEmail.get()
            java.lang.String userEmailGet = TextViewBindingAdapter.getTextString(newBorrowerEmailInput);
            // viewModel.userEmail != null
            boolean viewModelUserEmailJavaLangObjectNull = false;
            // viewModel
            com.weltebex.debt.viewmodel.DebtorDebtViewModel viewModel = mViewModel;
            // viewModel.userEmail
            ObservableField<java.lang.String> viewModelUserEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Checked on the local copy of mViewModel, so a concurrent setViewModel cannot swap
            // the model between the check and the write.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model the typed text stays only in the view. A later setViewModel
            // raises 0x800, and that pass overwrites the text with the new model's userEmail.
            if (viewModelJavaLangObjectNull) {


                viewModelUserEmail = viewModel.userEmail;

                viewModelUserEmailJavaLangObjectNull = (viewModelUserEmail) != (null);
                // A model whose userEmail field is null drops the edit as well; executeBindings
                // has then registered null for slot 4, so no change callback comes from it either.
                if (viewModelUserEmailJavaLangObjectNull) {




                    // The set reaches onChangeUserEmail and bit 0x10. The pass it triggers
                    // rewrites both newBorrowerEmailInput and contactEmailInput, so the contact
                    // field mirrors the typing.
                    viewModelUserEmail.set(((java.lang.String) (userEmailGet)));
                }
            }
        }
    };
    /**
     * Watches newBorrowerNameInput, which also gets bindValidation in the same setup pass.
     */
    private InverseBindingListener userNameListener = new InverseBindingListener() {
        // newBorrowerNameInput text goes to viewModel.userName (slot 8), under the same null rule.
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            java.lang.String userNameGet = TextViewBindingAdapter.getTextString(newBorrowerNameInput);
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel
            com.weltebex.debt.viewmodel.DebtorDebtViewModel viewModel = mViewModel;
            // viewModel.userName
            ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.userName;

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    // Reaches bit 0x100 through onChangeUserName, after which contactNameInput
                    // shows the same name.
                    viewModelUserName.set(((java.lang.String) (userNameGet)));
                }
            }
        }
    };
    /**
     * Attached to titleInput in the full pass, next to bindValidation on the same view.
     */
    private InverseBindingListener titleListener = new InverseBindingListener() {
        // titleInput text goes to viewModel.title (slot 6), under the same null rule.
        @Override
        public void onChange() {
            // Inverse of viewModel.title.get()
            java.lang.String titleGet = TextViewBindingAdapter.getTextString(titleInput);
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;
            // viewModel
            com.weltebex.debt.viewmodel.DebtorDebtViewModel viewModel = mViewModel;
            // viewModel.title
            ObservableField<java.lang.String> viewModelTitle = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTitle = viewModel.title;

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {




                    // Triggers onChangeTitle with bit 0x40, the only bit for title, so the
                    // follow-up pass rewrites titleInput alone.
                    viewModelTitle.set(((java.lang.String) (titleGet)));
                }
            }
        }
    };
    /**
     * Attached with addInverseDoubleListener rather than a plain text watcher, so
     * TextBindingAdapters decides when it fires.
     */
    private InverseBindingListener amountListener = new InverseBindingListener() {
        // amountInput is parsed by TextBindingAdapters.parseDouble, and the returned value is stored
        // as is in viewModel.amount (slot 7).
        @Override
        public void onChange() {
            // Inverse of viewModel.amount.get()
            java.lang.Double amountGet = com.weltebex.debt.component.binding.TextBindingAdapters.parseDouble(amountInput);
            // viewModel.amount != null
            boolean viewModelAmountJavaLangObjectNull = false;
            // viewModel
            com.weltebex.debt.viewmodel.DebtorDebtViewModel viewModel = mViewModel;
            // viewModel.amount
            ObservableField<java.lang.Double> viewModelAmount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAmount = viewModel.amount;

                viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {




                    // The parsed value is stored without range or null checks, and the 0x80 pass
                    // renders it back through setDoubleText.
                    viewModelAmount.set(((java.lang.Double) (amountGet)));
                }
            }
        }
    };
    /**
     * Attached to newBorrowerPhoneInput in the full pass; the phone input gets no validation
     * binding.
     */
    private InverseBindingListener userPhoneListener = new InverseBindingListener() {
        // newBorrowerPhoneInput text goes to viewModel.userPhone (slot 1).
        @Override
        public void onChange() {
            // Inverse of viewModel.userPhone.get()
            java.lang.String userPhoneGet = TextViewBindingAdapter.getTextString(newBorrowerPhoneInput);
            // viewModel.userPhone != null
            boolean viewModelUserPhoneJavaLangObjectNull = false;
            // viewModel
            com.weltebex.debt.viewmodel.DebtorDebtViewModel viewModel = mViewModel;
            // viewModel.userPhone
            ObservableField<java.lang.String> viewModelUserPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserPhone = viewModel.userPhone;

                viewModelUserPhoneJavaLangObjectNull = (viewModelUserPhone) != (null);
                if (viewModelUserPhoneJavaLangObjectNull) {




                    // Triggers onChangeUserPhone and bit 0x2, so contactPhoneInput is rewritten
                    // with the same number.
                    viewModelUserPhone.set(((java.lang.String) (userPhoneGet)));
                }
            }
        }
    };
    /**
     * Attached to noteInput in the full pass; the note section's header, icon and content layout
     * go to bindExpandToggle in that same pass.
     */
    private InverseBindingListener noteListener = new InverseBindingListener() {
        // noteInput text goes to viewModel.note (slot 2).
        @Override
        public void onChange() {
            // Inverse of viewModel.note.get()
            java.lang.String noteGet = TextViewBindingAdapter.getTextString(noteInput);
            // viewModel.note != null
            boolean viewModelNoteJavaLangObjectNull = false;
            // viewModel
            com.weltebex.debt.viewmodel.DebtorDebtViewModel viewModel = mViewModel;
            // viewModel.note
            ObservableField<java.lang.String> viewModelNote = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNote = viewModel.note;

                viewModelNoteJavaLangObjectNull = (viewModelNote) != (null);
                if (viewModelNoteJavaLangObjectNull) {




                    // Triggers onChangeNote and bit 0x4; the follow-up pass rewrites only
                    // noteInput.
                    viewModelNote.set(((java.lang.String) (noteGet)));
                }
            }
        }
    };
    /**
     * Attached with addInverseIntegerListener, the Integer counterpart of the amount listener.
     */
    private InverseBindingListener reminderDaysListener = new InverseBindingListener() {
        // daysBeforeInput is parsed by TextBindingAdapters.parseInteger into viewModel.reminderDays
        // (slot 5).
        @Override
        public void onChange() {
            // Inverse of viewModel.reminderDays.get()
            java.lang.Integer reminderDaysGet = com.weltebex.debt.component.binding.TextBindingAdapters.parseInteger(daysBeforeInput);
            // viewModel.reminderDays != null
            boolean viewModelReminderDaysJavaLangObjectNull = false;
            // viewModel
            com.weltebex.debt.viewmodel.DebtorDebtViewModel viewModel = mViewModel;
            // viewModel.reminderDays
            ObservableField<java.lang.Integer> viewModelReminderDays = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelReminderDays = viewModel.reminderDays;

                viewModelReminderDaysJavaLangObjectNull = (viewModelReminderDays) != (null);
                if (viewModelReminderDaysJavaLangObjectNull) {




                    // Triggers onChangeReminderDays and bit 0x20, and the pass renders the stored
                    // Integer with setIntegerText.
                    viewModelReminderDays.set(((java.lang.Integer) (reminderDaysGet)));
                }
            }
        }
    };
    /**
     * Handed to CompoundButtonBindingAdapter.setListeners as its only callback, with no user
     * checked-change listener.
     */
    private InverseBindingListener periodicListener = new InverseBindingListener() {
        // repeatCheckBox state goes to viewModel.periodic (slot 10). A primitive is boxed on
        // set, so this path never stores null.
        @Override
        public void onChange() {
            // Inverse of viewModel.periodic.get()
            boolean periodicGet = repeatCheckBox.isChecked();
            // viewModel.periodic != null
            boolean viewModelPeriodicJavaLangObjectNull = false;
            // viewModel
            com.weltebex.debt.viewmodel.DebtorDebtViewModel viewModel = mViewModel;
            // viewModel.periodic
            ObservableField<java.lang.Boolean> viewModelPeriodic = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPeriodic = viewModel.periodic;

                viewModelPeriodicJavaLangObjectNull = (viewModelPeriodic) != (null);
                if (viewModelPeriodicJavaLangObjectNull) {




                    // Triggers onChangePeriodic and bit 0x400; the pass then calls setChecked with
                    // the same state.
                    viewModelPeriodic.set(((boolean) (periodicGet)));
                }
            }
        }
    };
    // OnClickListeners
    private final android.view.View.OnClickListener saveClick;
    /**
     * Each listener carries the source id that onItemClick switches on; the pairing is fixed in
     * the constructor.
     */
    private final android.view.View.OnClickListener deleteDueDateClick;
    /**
     * Wired in the full pass: dueDateClick and dueTimeClick go to dueDateInput and dueTimeInput,
     * paymentDateClick and paymentTimeClick to the payment inputs, and deletePaymentClick to
     * deletePaymentButton.
     */
    private final android.view.View.OnClickListener dueDateClick;
    private final android.view.View.OnClickListener paymentTimeClick;
    private final android.view.View.OnClickListener paymentDateClick;
    private final android.view.View.OnClickListener deletePaymentClick;
    private final android.view.View.OnClickListener dueTimeClick;

    /**
     * The handler is read only at click time in onItemClick, so no view needs updating. 0x1000 is
     * in none of the per-field masks, and the rebind it requests applies nothing.
     */
    @Override
    public void setHandler(DebtorDebtFormHandler Handler) {
        // onItemClick reads mHandler afresh on every click, so this assignment takes effect for
        // the next click without waiting for a pass.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Notifies property-change listeners of this binding before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x800 is part of every field mask (0x2801 through 0x2c00). The next pass therefore
     * re-reads and re-registers all eleven fields and rewrites every bound view. The one-time
     * listener setup under 0x2000 is not repeated, because the listeners read mViewModel when they
     * fire.
     */
    @Override
    public void setViewModel(com.weltebex.debt.viewmodel.DebtorDebtViewModel ViewModel) {
        // Stored before 0x800 is raised, so the pass this call triggers reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Follows the same order as setHandler: store, flag, notify, rebind.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Maps the 43 views of the inflated root (indices 0 to 42) into an array that the private
     * constructor unpacks.
     */
    public ActivityDebtorDebtFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityDebtorDebtFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable field slots. It must match the updateRegistration ids 0
        // to 10 and the cases in onFieldChange.
        super(bindingComponent, root, 11
            , (android.support.design.widget.AppBarLayout) bindings[32]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[30]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[33]
            , (android.support.design.widget.CoordinatorLayout) bindings[31]
            , (android.support.design.widget.TextInputEditText) bindings[14]
            , (android.support.design.widget.TextInputEditText) bindings[12]
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.support.v7.widget.Toolbar) bindings[34]
            );
        // Clears the tags that identified bound views during mapping, so the views keep no binding
        // tag afterwards.
        this.deletePaymentButton.setTag(null);
        // super has already assigned the base-class fields, so this.deletePaymentButton here is
        // the view from bindings[29].
        this.deleteDueDateButton.setTag(null);
        this.saveButton.setTag(null);
        this.newBorrowerEmailInput.setTag(null);
        this.newBorrowerNameInput.setTag(null);
        this.titleInput.setTag(null);
        this.amountInput.setTag(null);
        this.dueDateHeader.setTag(null);
        this.reminderHeader.setTag(null);
        // The views below are known only to this class; each is cast from its fixed slot and
        // untagged the same way.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newBorrowerSection = (android.widget.LinearLayout) bindings[10];
        this.newBorrowerSection.setTag(null);
        this.newBorrowerHeader = (android.widget.LinearLayout) bindings[11];
        this.newBorrowerHeader.setTag(null);
        this.newBorrowerPhoneInput = (android.support.design.widget.TextInputEditText) bindings[13];
        this.newBorrowerPhoneInput.setTag(null);
        this.noteSection = (android.widget.LinearLayout) bindings[15];
        this.noteSection.setTag(null);
        this.noteHeader = (android.widget.LinearLayout) bindings[16];
        this.noteHeader.setTag(null);
        this.noteInput = (android.support.design.widget.TextInputEditText) bindings[17];
        this.noteInput.setTag(null);
        this.dueDateSection = (android.widget.LinearLayout) bindings[18];
        this.dueDateSection.setTag(null);
        this.dueDateInput = (android.support.design.widget.TextInputEditText) bindings[20];
        this.dueDateInput.setTag(null);
        this.dueTimeInput = (android.support.design.widget.TextInputEditText) bindings[21];
        this.dueTimeInput.setTag(null);
        this.daysBeforeInput = (android.support.design.widget.TextInputEditText) bindings[22];
        this.daysBeforeInput.setTag(null);
        this.reminderSection = (android.widget.LinearLayout) bindings[24];
        this.reminderSection.setTag(null);
        this.paymentDateInput = (android.support.design.widget.TextInputEditText) bindings[26];
        this.paymentDateInput.setTag(null);
        this.paymentTimeInput = (android.support.design.widget.TextInputEditText) bindings[27];
        this.paymentTimeInput.setTag(null);
        this.repeatCheckBox = (android.support.v7.widget.AppCompatCheckBox) bindings[28];
        this.repeatCheckBox.setTag(null);
        // Slots 3 to 9 hold the contact block: header, add and clear icons, layout, then the name,
        // phone and email inputs.
        this.contactHeader = (android.widget.LinearLayout) bindings[3];
        this.contactHeader.setTag(null);
        this.addContactIcon = (android.widget.ImageView) bindings[4];
        this.addContactIcon.setTag(null);
        this.clearContactIcon = (android.widget.ImageView) bindings[5];
        this.clearContactIcon.setTag(null);
        this.contactLayout = (android.widget.LinearLayout) bindings[6];
        this.contactLayout.setTag(null);
        this.contactNameInput = (android.support.design.widget.TextInputEditText) bindings[7];
        this.contactNameInput.setTag(null);
        this.contactPhoneInput = (android.support.design.widget.TextInputEditText) bindings[8];
        this.contactPhoneInput.setTag(null);
        this.contactEmailInput = (android.support.design.widget.TextInputEditText) bindings[9];
        this.contactEmailInput.setTag(null);
        // Stores this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
        // OnClickListeners
        saveClick = new ItemClickListener(this, 7);
        // The second argument is the source id dispatched by onItemClick: 7 save, 3 delete due date,
        // 1 due date, 5 payment time, 4 payment date, 6 delete payment, 2 due time.
        deleteDueDateClick = new ItemClickListener(this, 3);
        dueDateClick = new ItemClickListener(this, 1);
        paymentTimeClick = new ItemClickListener(this, 5);
        paymentDateClick = new ItemClickListener(this, 4);
        deletePaymentClick = new ItemClickListener(this, 6);
        dueTimeClick = new ItemClickListener(this, 2);
        // Must come after the listeners are created, because the first pass under 0x2000 attaches
        // them to the views.
        invalidateAll();
    }

    /**
     * Called by the constructor, and usable later to force every view to be rewritten and every
     * listener attached again, since 0x2000 reruns the setup block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial -1 and any pending bits. Nothing
                // is lost, since 0x2000 is in every mask and the next pass rebinds everything.
                mDirtyFlags = 0x2000L;
        }
        // Requested after the synchronized block ends, so the rebind request is not made while
        // this binding's monitor is held.
        requestRebind();
    }

    /**
     * Returns true right after construction, because invalidateAll leaves 0x2000 set until the
     * first pass runs.
     */
    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the handler bit 0x1000 whose pass applies
        // nothing.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a click by source id. A null handler drops the click, and an id outside 1 to 7
     * does nothing.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.weltebex.debt.ui.handler.DebtorDebtFormHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // mHandler was copied first, so a concurrent setHandler cannot null it between this check
        // and the call.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            // Each case calls one handler method and breaks. The ids must stay in step with the
            // ItemClickListener arguments in the constructor.
            switch(sourceId) {
                // Worked mapping: tapping dueDateInput fires dueDateClick with id 1 and lands in
                // showDueDatePicker; tapping paymentTimeInput fires id 5 and reaches
                // showPaymentTimePicker.
                case 1: {
                    handler.showDueDatePicker();
                    break;
                }
                case 2: {
                    handler.showDueTimePicker();
                    break;
                }
                case 3: {
                    handler.confirmDeleteDueDate();
                    break;
                }
                case 4: {
                    handler.showPaymentDatePicker();
                    break;
                }
                case 5: {
                    handler.showPaymentTimePicker();
                    break;
                }
                case 6: {
                    handler.confirmDeletePayment();
                    break;
                }
                case 7: {
                    handler.save();
                    break;
                }
            }
        }
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings: 0 paymentDate, 1
     * userPhone, 2 note, 3 reminderDate, 4 userEmail, 5 reminderDays, 6 title, 7 amount, 8
     * userName, 9 hasUser, 10 periodic. Returning true requests a rebind; an unknown slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast is unchecked. It holds because executeBindings registers slot 0 only
                // with viewModel.paymentDate, as each slot is registered with exactly one field.
                return onChangePaymentDate((ObservableField<java.util.Date>) object, fieldId);
            case 1 :
                return onChangeUserPhone((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeNote((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeReminderDate((ObservableField<java.util.Date>) object, fieldId);
            case 4 :
                return onChangeUserEmail((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeReminderDays((ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeAmount((ObservableField<java.lang.Double>) object, fieldId);
            case 8 :
                return onChangeUserName((ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeHasUser((ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangePeriodic((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an ObservableField reports on set, marks the slot
     * dirty; any other id returns false. Each handler below sets 1 << slot, so slot 0 sets 0x1 and
     * slot 10 sets 0x400.
     */
    private boolean onChangePaymentDate(ObservableField<java.util.Date> PaymentDate, int fieldId) {
        if (fieldId == 0) {
            // Uses the same monitor as executeBindings, so a bit set here is either taken by a
            // running pass's swap or left for the next pass.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: one phone change rewrites both phone inputs.
     */
    private boolean onChangeUserPhone(ObservableField<java.lang.String> UserPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNote(ObservableField<java.lang.String> Note, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: one reminderDate change rewrites both dueDateInput and dueTimeInput.
     */
    private boolean onChangeReminderDate(ObservableField<java.util.Date> ReminderDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: one email change rewrites both email inputs.
     */
    private boolean onChangeUserEmail(ObservableField<java.lang.String> UserEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReminderDays(ObservableField<java.lang.Integer> ReminderDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: rewrites amountInput through setDoubleText.
     */
    private boolean onChangeAmount(ObservableField<java.lang.Double> Amount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: one name change rewrites both name inputs.
     */
    private boolean onChangeUserName(ObservableField<java.lang.String> UserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: one hasUser change flips four visibilities at once.
     */
    private boolean onChangeHasUser(ObservableField<java.lang.Boolean> HasUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: rewrites the checked state of repeatCheckBox.
     */
    private boolean onChangePeriodic(ObservableField<java.lang.Boolean> Periodic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Worked example: typing in titleInput leaves only 0x40 set. The pass re-reads title,
     * re-registers slot 6 and rewrites titleInput, and skips every other block, including the
     * 0x2000 setup. After setViewModel alone (0x800), all eleven read and write blocks run, but no
     * listener is attached again. After the constructor's invalidateAll (0x2000), everything runs,
     * setup included.
     */
    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. A change that arrives during this pass sets
        // fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        DebtorDebtViewModel viewModel = mViewModel;
        // Local copies keep one view model and one handler for the whole pass, even if a setter
        // runs concurrently.
        DebtorDebtFormHandler handler = mHandler;
        // viewModel.userPhone.get()
        String viewModelUserPhoneGet = null;
        // viewModel.userEmail.get()
        String viewModelUserEmailGet = null;
        // viewModel.title.get()
        String viewModelTitleGet = null;
        // viewModel.amount.get()
        Double viewModelAmountGet = null;
        // viewModel.userName.get()
        String viewModelUserNameGet = null;
        // viewModel.hasUser.get() ? View.VISIBLE : View.GONE
        int viewModelHasUserViewVISIBLEViewGONE = 0;
        // viewModel.periodic.get()
        boolean viewModelPeriodicGet = false;
        // !viewModel.hasUser.get() ? View.VISIBLE : View.GONE
        int viewModelHasUserGetNotViewVISIBLEViewGONE = 0;
        // viewModel.reminderDays.get()
        Integer viewModelReminderDaysGet = null;
        // viewModel.note.get()
        String viewModelNoteGet = null;
        // viewModel.reminderDate.get()
        Date viewModelReminderDateGet = null;
        // viewModel.paymentDate.get()
        Date viewModelPaymentDateGet = null;

        // 0x2fff covers every input bit (0x1 to 0x1000 plus 0x2000); with none set there is
        // nothing to read.
        if ((dirtyFlags & 0x2fffL) != 0) {

            // Each field is read when its own bit, the view model bit 0x800 or the full bit 0x2000
            // is set. For example, 0x2801 = 0x2000 | 0x800 | 0x1 for paymentDate.
            if ((dirtyFlags & 0x2801L) != 0) {

                    // read viewModel.paymentDate
                    ObservableField<Date> viewModelPaymentDate = (viewModel != null) ? viewModel.paymentDate : null;
                    // Registering a null field drops the listener on whatever this slot watched
                    // before, so a replaced or null view model stops driving this binding.
                    updateRegistration(0, viewModelPaymentDate);

                    // read viewModel.paymentDate.get()
                    viewModelPaymentDateGet = (viewModelPaymentDate != null) ? viewModelPaymentDate.get() : null;
            }
            // userPhone uses slot 1 and mask 0x2802; the value read here feeds the write block
            // with the same mask further down.
            if ((dirtyFlags & 0x2802L) != 0) {

                    // read viewModel.userPhone
                    ObservableField<String> viewModelUserPhone = (viewModel != null) ? viewModel.userPhone : null;
                    updateRegistration(1, viewModelUserPhone);

                    // read viewModel.userPhone.get()
                    viewModelUserPhoneGet = (viewModelUserPhone != null) ? viewModelUserPhone.get() : null;
            }
            // note uses slot 2 and mask 0x2804.
            if ((dirtyFlags & 0x2804L) != 0) {

                    // read viewModel.note
                    ObservableField<String> viewModelNote = (viewModel != null) ? viewModel.note : null;
                    updateRegistration(2, viewModelNote);

                    // read viewModel.note.get()
                    viewModelNoteGet = (viewModelNote != null) ? viewModelNote.get() : null;
            }
            // reminderDate uses slot 3 and mask 0x2808. A null model or field leaves the Date
            // null, and that null goes to setDateText and setTimeText.
            if ((dirtyFlags & 0x2808L) != 0) {

                    // read viewModel.reminderDate
                    ObservableField<Date> viewModelReminderDate = (viewModel != null) ? viewModel.reminderDate : null;
                    updateRegistration(3, viewModelReminderDate);

                    // read viewModel.reminderDate.get()
                    viewModelReminderDateGet = (viewModelReminderDate != null) ? viewModelReminderDate.get() : null;
            }
            // userEmail uses slot 4 and mask 0x2810.
            if ((dirtyFlags & 0x2810L) != 0) {

                    // read viewModel.userEmail
                    ObservableField<String> viewModelUserEmail = (viewModel != null) ? viewModel.userEmail : null;
                    updateRegistration(4, viewModelUserEmail);

                    // read viewModel.userEmail.get()
                    viewModelUserEmailGet = (viewModelUserEmail != null) ? viewModelUserEmail.get() : null;
            }
            // reminderDays uses slot 5 and mask 0x2820. The value stays a boxed Integer, so null
            // reaches setIntegerText unchanged.
            if ((dirtyFlags & 0x2820L) != 0) {

                    // read viewModel.reminderDays
                    ObservableField<Integer> viewModelReminderDays = (viewModel != null) ? viewModel.reminderDays : null;
                    updateRegistration(5, viewModelReminderDays);

                    // read viewModel.reminderDays.get()
                    viewModelReminderDaysGet = (viewModelReminderDays != null) ? viewModelReminderDays.get() : null;
            }
            // title uses slot 6 and mask 0x2840.
            if ((dirtyFlags & 0x2840L) != 0) {

                    // read viewModel.title
                    ObservableField<String> viewModelTitle = (viewModel != null) ? viewModel.title : null;
                    updateRegistration(6, viewModelTitle);

                    // read viewModel.title.get()
                    viewModelTitleGet = (viewModelTitle != null) ? viewModelTitle.get() : null;
            }
            // amount uses slot 7 and mask 0x2880; the boxed Double goes to setDoubleText as read.
            if ((dirtyFlags & 0x2880L) != 0) {

                    // read viewModel.amount
                    ObservableField<Double> viewModelAmount = (viewModel != null) ? viewModel.amount : null;
                    updateRegistration(7, viewModelAmount);

                    // read viewModel.amount.get()
                    viewModelAmountGet = (viewModelAmount != null) ? viewModelAmount.get() : null;
            }
            // userName uses slot 8 and mask 0x2900.
            if ((dirtyFlags & 0x2900L) != 0) {

                    // read viewModel.userName
                    ObservableField<String> viewModelUserName = (viewModel != null) ? viewModel.userName : null;
                    updateRegistration(8, viewModelUserName);

                    // read viewModel.userName.get()
                    viewModelUserNameGet = (viewModelUserName != null) ? viewModelUserName.get() : null;
            }
            // safeUnbox turns a null hasUser into false. In that case newBorrowerSection and
            // addContactIcon are shown, and clearContactIcon and contactLayout are gone.
            if ((dirtyFlags & 0x2a00L) != 0) {

                    // read viewModel.hasUser
                    ObservableField<Boolean> viewModelHasUser = (viewModel != null) ? viewModel.hasUser : null;
                    updateRegistration(9, viewModelHasUser);

                    // read viewModel.hasUser.get()
                    boolean viewModelHasUserGet = ViewDataBinding.safeUnbox((viewModelHasUser != null) ? viewModelHasUser.get() : null);
                if ((dirtyFlags & 0x2a00L) != 0) {
                    if (viewModelHasUserGet) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                    // read viewModel.hasUser.get() ? View.VISIBLE : View.GONE
                    viewModelHasUserViewVISIBLEViewGONE = (viewModelHasUserGet) ? (View.VISIBLE) : (View.GONE);
                    // read !viewModel.hasUser.get()
                    boolean viewModelHasUserGetNot = !viewModelHasUserGet;
                if ((dirtyFlags & 0x2a00L) != 0) {
                    if (viewModelHasUserGetNot) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                    // read !viewModel.hasUser.get() ? View.VISIBLE : View.GONE
                    viewModelHasUserGetNotViewVISIBLEViewGONE = (viewModelHasUserGetNot) ? (View.VISIBLE) : (View.GONE);
            }
            // A null periodic unboxes to false, which leaves repeatCheckBox unchecked.
            if ((dirtyFlags & 0x2c00L) != 0) {

                    // read viewModel.periodic
                    ObservableField<Boolean> viewModelPeriodic = (viewModel != null) ? viewModel.periodic : null;
                    // periodic uses slot 10 and mask 0x2c00.
                    updateRegistration(10, viewModelPeriodic);

                    // read viewModel.periodic.get()
                    viewModelPeriodicGet = ViewDataBinding.safeUnbox((viewModelPeriodic != null) ? viewModelPeriodic.get() : null);
            }
        }
        // One-time setup, run only on full invalidation: click listeners, text watchers and expand
        // toggles. The listeners read mViewModel and mHandler when they fire, so a new view model
        // or handler needs no reattachment.
        if ((dirtyFlags & 0x2000L) != 0) {

            // deletePaymentButton gets deletePaymentClick, source id 6, which calls
            // confirmDeletePayment.
            this.deletePaymentButton.setOnClickListener(deletePaymentClick);
            // deleteDueDateButton gets deleteDueDateClick, source id 3, which calls confirmDeleteDueDate; saveButton
            // gets saveClick, id 7, which calls save.
            this.deleteDueDateButton.setOnClickListener(deleteDueDateClick);
            this.saveButton.setOnClickListener(saveClick);
            // Feeds userEmailListener after each text change in newBorrowerEmailInput; no before, on or after
            // callbacks are passed.
            TextViewBindingAdapter.setTextWatcher(this.newBorrowerEmailInput,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    userEmailListener);
            // bindValidation is applied with true to the name, title and amount inputs only; the
            // email, phone and note inputs get none.
            InputErrorBinding.bindValidation(this.newBorrowerNameInput, true);
            TextViewBindingAdapter.setTextWatcher(this.newBorrowerNameInput,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    userNameListener);
            // Title gets the same pairing as the name input: validation plus a text watcher that
            // writes into the model.
            InputErrorBinding.bindValidation(this.titleInput, true);
            TextViewBindingAdapter.setTextWatcher(this.titleInput,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    titleListener);
            // amountInput gets its own Double change listener, paired with
            // TextBindingAdapters.setDoubleText on the way in.
            TextBindingAdapters.addInverseDoubleListener(this.amountInput, amountListener);
            InputErrorBinding.bindValidation(this.amountInput, true);
            // Each bindExpandToggle call takes a header, its icon and its content layout. The due
            // date, reminder, new borrower and note sections are wired this way.
            ExpandBinding.bindExpandToggle(this.dueDateHeader, this.iconMoreDueDate, this.layoutContentDueDate);
            ExpandBinding.bindExpandToggle(this.reminderHeader, this.iconMoreReminder, this.layoutContentReminder);
            ExpandBinding.bindExpandToggle(this.newBorrowerHeader, this.iconMoreBorrowerCreateNew, this.layoutContentBorrowerCreateNew);
            TextViewBindingAdapter.setTextWatcher(this.newBorrowerPhoneInput,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    userPhoneListener);
            ExpandBinding.bindExpandToggle(this.noteHeader, this.iconMoreNote, this.layoutContentNote);
            TextViewBindingAdapter.setTextWatcher(this.noteInput,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    noteListener);
            // The due date and time inputs take clicks rather than text watchers: ids 1 and 2 open
            // the handler's pickers.
            this.dueDateInput.setOnClickListener(dueDateClick);
            this.dueTimeInput.setOnClickListener(dueTimeClick);
            // Parsing is left to TextBindingAdapters.parseInteger inside reminderDaysListener,
            // mirroring the Double setup on amountInput.
            TextBindingAdapters.addInverseIntegerListener(this.daysBeforeInput, reminderDaysListener);
            // Payment inputs get ids 4 and 5, which open the handler's payment date and time
            // pickers.
            this.paymentDateInput.setOnClickListener(paymentDateClick);
            this.paymentTimeInput.setOnClickListener(paymentTimeClick);
            // periodicListener is the only callback set on repeatCheckBox; no user checked-change
            // listener is passed.
            CompoundButtonBindingAdapter.setListeners(this.repeatCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener) null, periodicListener);
        }
        // userEmail fills both newBorrowerEmailInput and contactEmailInput, but only newBorrowerEmailInput writes edits
        // back.
        if ((dirtyFlags & 0x2810L) != 0) {

            TextViewBindingAdapter.setText(this.newBorrowerEmailInput, viewModelUserEmailGet);
            TextViewBindingAdapter.setText(this.contactEmailInput, viewModelUserEmailGet);
        }
        // userName fills newBorrowerNameInput and contactNameInput; edits come back only from newBorrowerNameInput.
        if ((dirtyFlags & 0x2900L) != 0) {

            TextViewBindingAdapter.setText(this.newBorrowerNameInput, viewModelUserNameGet);
            TextViewBindingAdapter.setText(this.contactNameInput, viewModelUserNameGet);
        }
        // titleInput is the only view that shows title.
        if ((dirtyFlags & 0x2840L) != 0) {

            TextViewBindingAdapter.setText(this.titleInput, viewModelTitleGet);
        }
        // A null model or amount field hands null to setDoubleText.
        if ((dirtyFlags & 0x2880L) != 0) {

            TextBindingAdapters.setDoubleText(this.amountInput, viewModelAmountGet);
        }
        // Both visibilities come from one hasUser read, so the two view groups are always
        // opposite: one VISIBLE, the other GONE.
        if ((dirtyFlags & 0x2a00L) != 0) {

            // With hasUser true, newBorrowerSection and addContactIcon are GONE while
            // clearContactIcon and contactLayout are VISIBLE.
            this.newBorrowerSection.setVisibility(viewModelHasUserGetNotViewVISIBLEViewGONE);
            this.addContactIcon.setVisibility(viewModelHasUserGetNotViewVISIBLEViewGONE);
            this.clearContactIcon.setVisibility(viewModelHasUserViewVISIBLEViewGONE);
            this.contactLayout.setVisibility(viewModelHasUserViewVISIBLEViewGONE);
        }
        // userPhone fills newBorrowerPhoneInput and contactPhoneInput; edits come back only from newBorrowerPhoneInput.
        if ((dirtyFlags & 0x2802L) != 0) {

            TextViewBindingAdapter.setText(this.newBorrowerPhoneInput, viewModelUserPhoneGet);
            TextViewBindingAdapter.setText(this.contactPhoneInput, viewModelUserPhoneGet);
        }
        // noteInput is the only view that shows note.
        if ((dirtyFlags & 0x2804L) != 0) {

            TextViewBindingAdapter.setText(this.noteInput, viewModelNoteGet);
        }
        // reminderDate drives the date text of dueDateInput and the time text of dueTimeInput.
        // Neither view has an inverse listener, so their text never flows back to reminderDate.
        if ((dirtyFlags & 0x2808L) != 0) {

            TextBindingAdapters.setDateText(this.dueDateInput, viewModelReminderDateGet);
            TextBindingAdapters.setTimeText(this.dueTimeInput, viewModelReminderDateGet);
        }
        if ((dirtyFlags & 0x2820L) != 0) {

            TextBindingAdapters.setIntegerText(this.daysBeforeInput, viewModelReminderDaysGet);
        }
        // paymentDate drives the date text of paymentDateInput and the time text of
        // paymentTimeInput, again with no path back.
        if ((dirtyFlags & 0x2801L) != 0) {

            TextBindingAdapters.setDateText(this.paymentDateInput, viewModelPaymentDateGet);
            TextBindingAdapters.setTimeText(this.paymentTimeInput, viewModelPaymentDateGet);
        }
        // setChecked leaves the box alone when it already has this state, so the write-back from
        // periodicListener does not loop.
        if ((dirtyFlags & 0x2c00L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.repeatCheckBox, viewModelPeriodicGet);
        }
    }
}
