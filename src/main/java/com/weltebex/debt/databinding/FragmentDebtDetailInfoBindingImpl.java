/*
 * Pushes a Debt, its optional Payment, an ad-loaded flag and three nullable work-finished flags
 * into the debt detail views. Construction maps the tagged views from the layout, clears their
 * tags and schedules a full pass. After that, each setter stores its value, marks one dirty bit
 * and requests a rebind. executeBindings then snapshots and clears the dirty bits, derives texts,
 * visibilities and switch states only for the groups whose masks were hit, and writes just those
 * views. The dirty field is the state shared between the setters and the binding pass, and both
 * touch it under the instance lock.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.weltebex.debt.component.binding.Switch;
import com.weltebex.debt.component.binding.TextBindingAdapters;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.Debt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.User;

import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Binds a Debt, its Payment and several flags to the detail screen. Dirty bits: 1 adLoaded, 2
 * dueWorkFinished (set by setDueWorkFinished), 4 debt, 8 payment, 16 beforeDueWorkFinished (set by
 * setBeforeDueWorkFinished), 32 paymentWorkFinished (set by setPaymentWorkFinished), 64 rebind everything. Higher bits
 * record branches resolved inside executeBindings.
 */
public class FragmentDebtDetailInfoBindingImpl extends FragmentDebtDetailInfoBinding {
    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that have an id but no binding expression. The value is their slot in the array that
     * mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Each view field is read from a fixed slot of the mapBindings result. The cast throws
     * ClassCastException if the view in that slot has another type.
     */
    private final NestedScrollView rootScroll;
    private final TextView totalText;
    private final LinearLayout repeatDayRow;
    private final TextView repeatDayText;
    private final TextView noteText;
    private final CardView adCard;
    private final TextView ownerText;
    private final TextView phoneText;
    private final TextView emailText;
    private final TextView dueDateText;
    private final LinearLayout beforeDueDateRow;
    private final TextView beforeDueDateText;
    private final TextView reminderDateText;
    private final LinearLayout reminderRow;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 64, which every
     * mask in executeBindings includes.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ads_view_banner_info, 18);
    }

    /**
     * The view in slot 0 of the mapped array must be a NestedScrollView, because the private
     * constructor casts it to one.
     */
    public FragmentDebtDetailInfoBindingImpl(DataBindingComponent component, View view) {
        // 19 slots: 0 to 17 are the tagged views and 18 is the ad banner registered in
        // sViewsWithIds.
        this(component, view, mapBindings(component, view, 19, includes, sViewsWithIds));
    }

    private FragmentDebtDetailInfoBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Passes 0 observable local fields up, and hands the ad banner from slot 18 and the
        // Switches from slots 3, 8, 6 and 10 to the base class, which stores them as its public
        // final fields.
        super(component, view, 0, (AdView) bindings[18], (Switch) bindings[3], (Switch) bindings[8], (Switch) bindings[6], (Switch) bindings[10]);
        this.rootScroll = (NestedScrollView) bindings[0];
        // Clears the layout tag that mapBindings used to find this view. The same is done for
        // every bound view below.
        this.rootScroll.setTag(null);
        this.totalText = (TextView) bindings[1];
        this.totalText.setTag(null);
        this.repeatDayRow = (LinearLayout) bindings[11];
        this.repeatDayRow.setTag(null);
        this.repeatDayText = (TextView) bindings[12];
        this.repeatDayText.setTag(null);
        this.noteText = (TextView) bindings[13];
        this.noteText.setTag(null);
        this.adCard = (CardView) bindings[14];
        this.adCard.setTag(null);
        this.ownerText = (TextView) bindings[15];
        this.ownerText.setTag(null);
        this.phoneText = (TextView) bindings[16];
        this.phoneText.setTag(null);
        this.emailText = (TextView) bindings[17];
        this.emailText.setTag(null);
        this.dueDateText = (TextView) bindings[2];
        this.dueDateText.setTag(null);
        this.beforeDueDateRow = (LinearLayout) bindings[4];
        this.beforeDueDateRow.setTag(null);
        this.beforeDueDateText = (TextView) bindings[5];
        this.beforeDueDateText.setTag(null);
        this.reminderDateText = (TextView) bindings[7];
        this.reminderDateText.setTag(null);
        this.reminderRow = (LinearLayout) bindings[9];
        this.reminderRow.setTag(null);
        this.dueDateSwitch.setTag(null);
        this.paymentReminderSwitch.setTag(null);
        this.beforeDueDateSwitch.setTag(null);
        // The Switch tags are cleared here because the base constructor only stores the
        // references.
        this.periodicReminderSwitch.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // Schedules the first full bind. Without it the views keep their layout defaults until
        // some setter runs.
        invalidateAll();
    }

    /**
     * Bit 64 satisfies every mask in executeBindings, so the next pass recomputes and writes every
     * view.
     */
    public void invalidateAll() {
        // Overwrites rather than ORs. Any pending bits add nothing, because 64 alone already
        // selects every group.
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        // requestRebind schedules executeBindings rather than running it on this call.
        requestRebind();
    }

    /**
     * True while a setter or invalidateAll has left bits that executeBindings has not yet consumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Each setter stores the value, sets its dirty bit under the lock, notifies listeners of its
     * property id and requests a rebind. The views change later, in executeBindings.
     */
    @Override
    public void setDebt(Debt debt) {
        // The field is written outside the lock. Only the dirty bit is guarded.
        this.debt = debt;
        synchronized (this) {
            // Bit 4 is in the 0x76, 0x44, 0x46, 0x64 and 0x54 masks but not in 0x48 or 0x49, so a
            // new Debt refreshes the texts and every checked state but not switch enabling or the
            // ad card.
            this.dirtyFlags |= 4;
        }
        // Listeners are notified before the deferred rebind, so they see the new field value while
        // the views still show the previous state.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setPayment(Payment payment) {
        this.payment = payment;
        synchronized (this) {
            // Bit 8 feeds only the 0x48 group (switch enabling) and the 0x49 group (ad card). It
            // never changes any text.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
        synchronized (this) {
            // Bit 1 appears only in the 0x49 mask, so this setter can change nothing but the ad
            // card visibility.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Stores into dueWorkFinished. Bit 2 is read only by the 0x46 masks, which drive
     * dueDateSwitch.
     */
    @Override
    public void setDueWorkFinished(Boolean dueWorkFinished) {
        this.dueWorkFinished = dueWorkFinished;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Stores into beforeDueWorkFinished. Bit 16 is read by the 0x54 masks, which drive beforeDueDateSwitch.
     */
    @Override
    public void setBeforeDueWorkFinished(Boolean beforeDueWorkFinished) {
        this.beforeDueWorkFinished = beforeDueWorkFinished;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Stores into paymentWorkFinished. Bit 32 is read by the 0x64 masks, which drive paymentReminderSwitch.
     */
    @Override
    public void setPaymentWorkFinished(Boolean paymentWorkFinished) {
        this.paymentWorkFinished = paymentWorkFinished;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the local field count passed up is 0), so there is
     * nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every write group is gated by a mask that contains a setter bit or 64, so a pass that starts
     * with no bits set writes nothing.
     */
    @Override
    protected void executeBindings() {
        // Each bit of dirtyFlags marks a changed variable or a resolved branch of a binding expression.
        long dirtyFlags;
        // Snapshot and clear under the lock. A setter running during this pass sets fresh bits
        // that survive for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are copied to locals once, so the whole pass works on one consistent set of
        // values. A setter that runs mid-pass leaves its own dirty bit, which triggers another
        // pass.
        boolean adLoaded = this.adLoaded;
        Boolean dueWorkFinished = this.dueWorkFinished;
        Debt debt = this.debt;
        Payment payment = this.payment;
        Boolean beforeDueWorkFinished = this.beforeDueWorkFinished;
        Boolean paymentWorkFinished = this.paymentWorkFinished;
        // 0x49 = adLoaded (1) | payment (8) | all (64). This mask drives the ad card.
        long editableMask = dirtyFlags & 0x49L;
        // Bit 0x40000000000 makes the payment presence check in the later adLoaded block run even
        // when only adLoaded changed.
        if (editableMask != 0L && editableMask != 0L) {
            // True sets 0x40000000000 so the payment check further down runs. False sets
            // 0x20000000000 instead, and the card stays hidden whatever the payment.
            if (adLoaded) {
                dirtyFlags |= 0x40000000000L;
            } else {
                dirtyFlags |= 0x20000000000L;
            }
        }
        // Used as the status when payment is null. null never equals PAID, so a missing payment
        // keeps isPaid false.
        Payment.PaymentStatus noStatus = null;
        // Constant false, taken by beforeDueDateChecked whenever beforeDueWorkOff is false.
        boolean unchecked = false;
        String note;
        int noteIsNull;
        int phoneIsNull;
        int nameIsNull;
        int addressIsNull;
        int hasDueDate;
        int hasPaymentNotifyDate;
        int rangeDays;
        int hasRange;
        String address;
        Double total;
        Date paymentNotifyDate;
        String phone;
        int reminderRowVisibility;
        String name;
        String rangeText;
        Date dueDate;
        // 0x76 covers dueWorkFinished, debt, beforeDueWorkFinished, paymentWorkFinished and the all bit. Everything
        // read from the Debt happens inside this block.
        if ((0x76L & dirtyFlags) != 0L) {
            // 0x44 = debt (4) | all (64). It gates all text taken straight from the Debt and its
            // giver.
            long debtMask = dirtyFlags & 0x44L;
            if (debtMask != 0L) {
                ToOne<User> debtGiver;
                // A null debt gives a null total and note, so the note view later shows the
                // empty-note label.
                if (debt != null) {
                    total = debt.getTotal();
                    note = debt.getNote();
                    debtGiver = debt.getDebtGiver();
                } else {
                    total = null;
                    note = null;
                    debtGiver = null;
                }
                if (note == null) {
                    noteIsNull = 1;
                } else {
                    noteIsNull = 0;
                }
                if (debtMask != 0L) {
                    // Records the note branch: 0x400000000000 when the note is null,
                    // 0x200000000000 otherwise.
                    dirtyFlags |= noteIsNull != 0 ? 70368744177664L : 35184372088832L;
                }
                User user;
                // A null debt or an unset ToOne leaves user null. Name, phone and address then
                // show the not-available text.
                if (debtGiver != null) {
                    user = debtGiver.getTarget();
                } else {
                    user = null;
                }
                if (user != null) {
                    phone = user.getPhone();
                    name = user.getName();
                    address = user.getAddress();
                } else {
                    address = null;
                    phone = null;
                    name = null;
                }
                if (phone == null) {
                    phoneIsNull = 1;
                } else {
                    phoneIsNull = 0;
                }
                if (name == null) {
                    nameIsNull = 1;
                } else {
                    nameIsNull = 0;
                }
                if (address == null) {
                    addressIsNull = 1;
                } else {
                    addressIsNull = 0;
                }
                if ((dirtyFlags & 0x44L) != 0L) {
                    // Records the phone, name and address null branches in the bit pairs
                    // 2^54/2^53, 2^32/2^31 and 2^34/2^33.
                    dirtyFlags |= phoneIsNull != 0 ? 18014398509481984L : 9007199254740992L;
                }
                if ((dirtyFlags & 0x44L) != 0L) {
                    dirtyFlags |= nameIsNull != 0 ? 4294967296L : 2147483648L;
                }
                if ((dirtyFlags & 0x44L) != 0L) {
                    dirtyFlags |= addressIsNull != 0 ? 17179869184L : 8589934592L;
                }
            } else {
                // Reached when only a work-finished flag changed. These null texts are never
                // written, because every text view is written under the same 0x44 mask.
                address = null;
                phone = null;
                total = null;
                note = null;
                name = null;
                noteIsNull = 0;
                phoneIsNull = 0;
                nameIsNull = 0;
                addressIsNull = 0;
            }
            // 0x46 = dueWorkFinished (2) | debt (4) | all (64). The due date is read again
            // whenever dueDateSwitch must be recomputed, even if the Debt itself did not change.
            long dueDateMask = dirtyFlags & 0x46L;
            if (dueDateMask != 0L) {
                if (debt != null) {
                    dueDate = debt.getDuetDate();
                } else {
                    dueDate = null;
                }
                if (dueDate != null) {
                    hasDueDate = 1;
                } else {
                    hasDueDate = 0;
                }
                if (dueDateMask != 0L) {
                    // Bit 0x1000000 (16777216) lets dueWorkKnown be computed below only when a
                    // due date exists.
                    dirtyFlags |= hasDueDate != 0 ? 16777216L : 8388608L;
                }
            } else {
                dueDate = null;
                hasDueDate = 0;
            }
            // 0x64 = debt (4) | paymentWorkFinished (32) | all (64). The notify date is needed
            // both by the reminder texts and by paymentReminderSwitch, so it is read under this
            // wider mask.
            long notifyDateMask = dirtyFlags & 0x64L;
            if (notifyDateMask != 0L) {
                if (debt != null) {
                    paymentNotifyDate = debt.getPaymentNotifyDate();
                } else {
                    paymentNotifyDate = null;
                }
                if (paymentNotifyDate != null) {
                    hasPaymentNotifyDate = 1;
                } else {
                    hasPaymentNotifyDate = 0;
                }
                if (notifyDateMask != 0L) {
                    // Bit 0x40000 (262144) lets paymentWorkKnown be computed only when a notify date
                    // exists.
                    dirtyFlags |= hasPaymentNotifyDate != 0 ? 262144L : 131072L;
                }
                // Bit 0x100000 gates the later read of getRepeatPaymentNotifyDate, so the repeat
                // setting is looked at only when a notify date is set.
                if ((dirtyFlags & 0x44L) != 0L) {
                    long withRepeatFlag;
                    long withRowFlag;
                    if (hasPaymentNotifyDate != 0) {
                        withRepeatFlag = dirtyFlags | 0x100000L;
                        // withRowFlag records the reminder-row branch: 0x40000000 with a notify
                        // date, 0x20000000 without.
                        withRowFlag = 1073741824L;
                    } else {
                        withRepeatFlag = dirtyFlags | 0x80000L;
                        withRowFlag = 536870912L;
                    }
                    dirtyFlags = withRepeatFlag | withRowFlag;
                }
                // The reminder row is hidden only when the Debt has no payment notify date.
                if ((dirtyFlags & 0x44L) != 0L && hasPaymentNotifyDate == 0) {
                    reminderRowVisibility = View.GONE;
                } else {
                    reminderRowVisibility = View.VISIBLE;
                }
            } else {
                paymentNotifyDate = null;
                reminderRowVisibility = 0;
                hasPaymentNotifyDate = 0;
            }
            // 0x54 = debt (4) | beforeDueWorkFinished (16) | all (64). The range is needed by the
            // range text, the range row and beforeDueDateSwitch.
            long rangeMask = dirtyFlags & 0x54L;
            if (rangeMask != 0L) {
                Integer range;
                if (debt != null) {
                    range = debt.getRangeNotifyBeforeDueDate();
                } else {
                    range = null;
                }
                // A null range unboxes to 0, so the text still forms. For example, range 3 gives
                // the notif part label, then " 3 ", then the before-date label.
                if ((dirtyFlags & 0x44L) != 0L) {
                    rangeDays = ViewDataBinding.safeUnbox(range);
                    String daysText = String.valueOf(rangeDays);
                    // Both labels come from beforeDueDateText's resources, so the text follows
                    // that view's configuration, such as its locale.
                    String prefix = this.beforeDueDateText.getResources().getString(R.string.debt_detail_info_label_due_date_notif_debt_part)
                            + " " + daysText;
                    String prefixWithSpace = prefix + " ";
                    rangeText = prefixWithSpace + this.beforeDueDateText.getResources()
                            .getString(R.string.debt_detail_info_label_due_date_notif_befor_date_debt_part);
                } else {
                    rangeText = null;
                    rangeDays = 0;
                }
                // hasRange tests the boxed value, so a range of 0 still counts as present even
                // though it unboxed to the same 0 as null.
                if (range != null) {
                    hasRange = 1;
                } else {
                    hasRange = 0;
                }
                if (rangeMask != 0L) {
                    // Bit 0x4000000000 (274877906944) lets beforeDueWorkKnown be computed only when
                    // the range is non-null.
                    dirtyFlags |= hasRange != 0 ? 274877906944L : 137438953472L;
                }
                if ((dirtyFlags & 0x44L) != 0L) {
                    if (hasRange != 0) {
                        // Bit 0x100000000000 gates the range > 0 test below, so a null range never
                        // reaches it.
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
            } else {
                rangeText = null;
                hasRange = 0;
                rangeDays = 0;
            }
        } else {
            // Neither the debt nor any work flag changed, for example when only adLoaded or
            // payment was set. Every Debt-derived value is zeroed, and no group that uses them is
            // written.
            total = null;
            rangeText = null;
            dueDate = null;
            phone = null;
            paymentNotifyDate = null;
            address = null;
            note = null;
            name = null;
            hasRange = 0;
            reminderRowVisibility = 0;
            noteIsNull = 0;
            phoneIsNull = 0;
            nameIsNull = 0;
            addressIsNull = 0;
            hasDueDate = 0;
            hasPaymentNotifyDate = 0;
            rangeDays = 0;
        }
        // 0x48 = payment (8) | all (64). This check covers passes where payment changed; the
        // adLoaded-only case is handled further down.
        long paymentMask = dirtyFlags & 0x48L;
        int hasPayment;
        if (paymentMask != 0L) {
            if (payment != null) {
                hasPayment = 1;
            } else {
                hasPayment = 0;
            }
            if (paymentMask != 0L) {
                if (hasPayment != 0) {
                    // 0x10000000000 lets isPaid read the payment status below. 0x8000000000 marks
                    // a missing payment.
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
        } else {
            hasPayment = 0;
        }
        int rangePositive;
        // rangePositive needs a non-null range above zero. A range of 0 or below keeps it 0.
        if ((dirtyFlags & 0x100000000000L) != 0L && rangeDays > 0) {
            rangePositive = 1;
        } else {
            rangePositive = 0;
        }
        int dueWorkKnown;
        // Bit 0x1000000 was set only for a present due date, so this is 1 exactly when a due date
        // exists and dueWorkFinished is non-null.
        if ((dirtyFlags & 0x1000000L) != 0L && dueWorkFinished != null) {
            dueWorkKnown = 1;
        } else {
            dueWorkKnown = 0;
        }
        String addressDisplay;
        String phoneDisplay;
        String noteDisplay;
        // A missing name, phone or address falls back to the not-available text, and a null note
        // to the empty-note label.
        if ((dirtyFlags & 0x44L) != 0L) {
            if (nameIsNull != 0) {
                // name is reused here to hold the display text that ownerText receives.
                name = this.ownerText.getResources().getString(R.string.common_not_available);
            }
            // The giver's address is the text written to emailText.
            addressDisplay = addressIsNull != 0 ? this.emailText.getResources().getString(R.string.common_not_available) : address;
            noteDisplay = noteIsNull != 0 ? this.noteText.getResources().getString(R.string.debt_detail_info_label_note_empty_debt) : note;
            phoneDisplay = phoneIsNull != 0 ? this.phoneText.getResources().getString(R.string.common_not_available) : phone;
        } else {
            phoneDisplay = null;
            name = null;
            noteDisplay = null;
            addressDisplay = null;
        }
        // When only adLoaded changed, the 0x48 block above left hasPayment at 0. Recomputing it
        // here ties the card visibility to the current payment.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            if (payment != null) {
                hasPayment = 1;
            } else {
                hasPayment = 0;
            }
            // The isPaid bit is set here only when the 0x48 group will also be written, so an
            // adLoaded-only pass leaves switch enabling untouched.
            if ((dirtyFlags & 0x48L) != 0L) {
                if (hasPayment != 0) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
        }
        Boolean repeatNotify;
        int hasRepeatNotify;
        // repeatNotify stays null unless a notify date exists.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (debt != null) {
                repeatNotify = debt.getRepeatPaymentNotifyDate();
            } else {
                repeatNotify = null;
            }
            if (repeatNotify != null) {
                hasRepeatNotify = 1;
            } else {
                hasRepeatNotify = 0;
            }
        } else {
            repeatNotify = null;
            hasRepeatNotify = 0;
        }
        int beforeDueWorkKnown;
        // Bit 0x4000000000 was set only for a non-null range, so this needs both a range and a
        // non-null beforeDueWorkFinished.
        if ((dirtyFlags & 0x4000000000L) != 0L && beforeDueWorkFinished != null) {
            beforeDueWorkKnown = 1;
        } else {
            beforeDueWorkKnown = 0;
        }
        int paymentWorkKnown;
        // Bit 0x40000 was set only when a notify date exists.
        if ((dirtyFlags & 0x40000L) != 0L && paymentWorkFinished != null) {
            paymentWorkKnown = 1;
        } else {
            paymentWorkKnown = 0;
        }
        // 0x64 = debt | paymentWorkFinished | all. paymentWorkKnown survives only with both a notify date and a
        // non-null paymentWorkFinished.
        long paymentWorkMask = dirtyFlags & 0x64L;
        if (paymentWorkMask != 0L) {
            if (hasPaymentNotifyDate == 0) {
                paymentWorkKnown = 0;
            }
            if (paymentWorkMask != 0L) {
                // 0x10000000 lets paymentWorkOff be read below. 0x8000000 records the opposite
                // case.
                dirtyFlags |= paymentWorkKnown != 0 ? 268435456L : 134217728L;
            }
        } else {
            paymentWorkKnown = 0;
        }
        // Without a notify date the repeat setting is ignored, and without a range the range row
        // stays hidden.
        long detailMask = dirtyFlags & 0x44L;
        int rangeRowVisibility;
        if (detailMask != 0L) {
            if (hasPaymentNotifyDate == 0) {
                hasRepeatNotify = 0;
            }
            if (hasRange == 0) {
                rangePositive = 0;
            }
            if (detailMask != 0L) {
                // 0x1000 causes a second read of getRepeatPaymentNotifyDate later. 0x800 records
                // the opposite case.
                dirtyFlags |= hasRepeatNotify != 0 ? 4096L : 2048L;
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                // Records the range-row branch: 0x100 for visible, 0x80 for hidden.
                dirtyFlags |= rangePositive != 0 ? 256L : 128L;
            }
            // beforeDueDateRow is visible only for a range above zero. A range of 0 or null gives GONE.
            rangeRowVisibility = rangePositive != 0 ? View.VISIBLE : View.GONE;
        } else {
            hasRepeatNotify = 0;
            rangeRowVisibility = 0;
        }
        // dueWorkKnown requires a due date and a non-null dueWorkFinished. Bit 0x400 (1024)
        // then allows dueWorkOff to be read.
        long dueWorkMask = dirtyFlags & 0x46L;
        if (dueWorkMask != 0L) {
            if (hasDueDate == 0) {
                dueWorkKnown = 0;
            }
            if (dueWorkMask != 0L) {
                dirtyFlags |= dueWorkKnown != 0 ? 1024L : 512L;
            }
        } else {
            dueWorkKnown = 0;
        }
        // beforeDueWorkKnown requires a non-null range and a non-null beforeDueWorkFinished. Bit
        // 0x1000000000000 then allows beforeDueWorkOff to be read.
        long beforeDueWorkMask = dirtyFlags & 0x54L;
        if (beforeDueWorkMask != 0L) {
            if (hasRange == 0) {
                beforeDueWorkKnown = 0;
            }
            if (beforeDueWorkMask != 0L) {
                dirtyFlags |= beforeDueWorkKnown != 0 ? 281474976710656L : 140737488355328L;
            }
        } else {
            beforeDueWorkKnown = 0;
        }
        long cardMask = dirtyFlags & 0x49L;
        int cardVisibility;
        // The card shows only when adLoaded is true and a payment is set. Otherwise it is GONE.
        if (cardMask != 0L) {
            int showCard;
            if (adLoaded) {
                // Example: adLoaded true with a null payment gives showCard 0, so the card is
                // GONE. adLoaded true with any payment gives VISIBLE.
                showCard = hasPayment;
            } else {
                showCard = 0;
            }
            if (cardMask != 0L) {
                // Records the card branch: 0x10000 for shown, 0x8000 for hidden.
                dirtyFlags |= showCard != 0 ? 65536L : 32768L;
            }
            if (showCard == 0) {
                cardVisibility = View.GONE;
            } else {
                cardVisibility = View.VISIBLE;
            }
        } else {
            cardVisibility = 0;
        }
        boolean dueWorkOff;
        if ((dirtyFlags & 0x400L) != 0L) {
            // safeUnbox turns null into false, but bit 0x400 is set only when dueWorkFinished was
            // non-null.
            dueWorkOff = !ViewDataBinding.safeUnbox(dueWorkFinished);
        } else {
            dueWorkOff = false;
        }
        boolean isPaid;
        // isPaid is true only for a present payment whose status is PAID.
        if ((dirtyFlags & 0x10000000000L) != 0L && (payment != null ? payment.getPaymentStatusValue() : noStatus) == Payment.PaymentStatus.PAID) {
            isPaid = true;
        } else {
            isPaid = false;
        }
        if ((dirtyFlags & 0x1000L) != 0L && debt != null) {
            // Bit 0x1000 needs a notify date and a non-null repeat value, so this reads the same
            // getter again and assigns the same kind of value.
            repeatNotify = debt.getRepeatPaymentNotifyDate();
        }
        boolean beforeDueWorkOff;
        if ((0x1000000000000L & dirtyFlags) != 0L) {
            // Bit 0x1000000000000 needs a non-null range and a non-null beforeDueWorkFinished, so
            // safeUnbox never sees null here.
            beforeDueWorkOff = !ViewDataBinding.safeUnbox(beforeDueWorkFinished);
        } else {
            beforeDueWorkOff = false;
        }
        boolean paymentWorkOff;
        if ((0x10000000L & dirtyFlags) != 0L) {
            // Example: with a notify date and paymentWorkFinished false, paymentWorkOff becomes
            // true and the switch ends up checked.
            paymentWorkOff = !ViewDataBinding.safeUnbox(paymentWorkFinished);
        } else {
            paymentWorkOff = false;
        }
        // dueDateSwitch is checked when dueWorkFinished is false and the debt has a due date.
        // A null flag or a missing due date leaves it unchecked.
        long dueWorkCheckMask = dirtyFlags & 0x46L;
        boolean dueDateChecked;
        if (dueWorkCheckMask != 0L) {
            if (dueWorkKnown == 0) {
                dueWorkOff = false;
            }
            if (dueWorkCheckMask != 0L) {
                // Records the due-switch branch: 0x1000000000 for checked, 0x800000000 for
                // unchecked.
                dirtyFlags |= dueWorkOff ? 68719476736L : 34359738368L;
            }
            if (dueWorkOff) {
                dueDateChecked = true;
            } else {
                dueDateChecked = false;
            }
        } else {
            dueDateChecked = false;
        }
        long repeatMask = dirtyFlags & 0x44L;
        int repeatDayRowVisibility;
        boolean repeatChecked;
        if (repeatMask != 0L) {
            // hasRepeatNotify is nonzero only after repeatNotify was read non-null, so
            // booleanValue runs only on a present value. Otherwise the result is false.
            repeatChecked = ViewDataBinding.safeUnbox(Boolean.valueOf(hasRepeatNotify != 0 ? repeatNotify.booleanValue() : false));
            if (repeatMask != 0L) {
                long withRepeatFlag;
                long withVisibilityFlag;
                if (repeatChecked) {
                    // Records repeatChecked in 0x4000 or 0x2000, and the repeat-day row visibility
                    // in 0x4000000 or 0x2000000.
                    withRepeatFlag = dirtyFlags | 0x4000L;
                    withVisibilityFlag = 67108864L;
                } else {
                    withRepeatFlag = dirtyFlags | 0x2000L;
                    withVisibilityFlag = 33554432L;
                }
                dirtyFlags = withRepeatFlag | withVisibilityFlag;
            }
            // repeatDayRow is visible only while repeatChecked is true.
            repeatDayRowVisibility = repeatChecked ? View.VISIBLE : View.GONE;
        } else {
            repeatChecked = false;
            repeatDayRowVisibility = 0;
        }
        // paymentReminderSwitch is checked when paymentWorkFinished is false and a notify date exists.
        long paymentWorkCheckMask = dirtyFlags & 0x64L;
        boolean paymentReminderChecked;
        if (paymentWorkCheckMask != 0L) {
            // Example: with a notify date and paymentWorkFinished true, paymentWorkOff is false
            // and the switch is unchecked. With a null flag, paymentWorkKnown is 0 and the result
            // is the same.
            if (paymentWorkKnown == 0) {
                paymentWorkOff = false;
            }
            if (paymentWorkCheckMask != 0L) {
                dirtyFlags |= paymentWorkOff ? 4503599627370496L : 2251799813685248L;
            }
            if (paymentWorkOff) {
                paymentReminderChecked = true;
            } else {
                paymentReminderChecked = false;
            }
        } else {
            paymentReminderChecked = false;
        }
        // All four switches are disabled once the payment is PAID. With no payment they stay
        // enabled.
        long enabledMask = dirtyFlags & 0x48L;
        boolean switchesEnabled;
        if (enabledMask != 0L) {
            if (hasPayment == 0) {
                // A missing payment never counts as PAID. Example: a payment with status PAID
                // gives switchesEnabled false, and a null payment gives true.
                isPaid = false;
            }
            if (enabledMask != 0L) {
                // Records the enabling branch: 0x400000 for paid, 0x200000 otherwise.
                dirtyFlags |= isPaid ? 4194304L : 2097152L;
            }
            switchesEnabled = !isPaid;
        } else {
            switchesEnabled = false;
        }
        long beforeDueWorkCheckMask = dirtyFlags & 0x54L;
        boolean beforeDueDateChecked;
        if (beforeDueWorkCheckMask != 0L) {
            if (beforeDueWorkKnown == 0) {
                // A range of 0 counts as present here, so beforeDueDateSwitch can be checked while
                // beforeDueDateRow is hidden. Example: range 0 with beforeDueWorkFinished false
                // gives a checked switch on a GONE row.
                beforeDueWorkOff = false;
            }
            if (beforeDueWorkCheckMask != 0L) {
                // Records the before-due switch branch: 0x4000000000000 for checked,
                // 0x2000000000000 for unchecked.
                dirtyFlags |= beforeDueWorkOff ? 1125899906842624L : 562949953421312L;
            }
            // beforeDueDateSwitch is checked when beforeDueWorkFinished is false and the range is non-null.
            // Otherwise it takes unchecked (false).
            beforeDueDateChecked = beforeDueWorkOff ? true : unchecked;
        } else {
            beforeDueDateChecked = false;
        }
        // Each group below writes only the views whose mask was hit, the same mask its values were
        // computed under. Values outside a hit mask are placeholders and must not reach the views.
        if ((dirtyFlags & 0x44L) != 0L) {
            TextBindingAdapters.setCurrencyText(this.totalText, total);
            this.repeatDayRow.setVisibility(repeatDayRowVisibility);
            // paymentNotifyDate feeds both repeatDayText and reminderDateText, through setDayText
            // here and setDateTimeText below.
            TextBindingAdapters.setDayText(this.repeatDayText, paymentNotifyDate);
            TextViewBindingAdapter.setText(this.noteText, noteDisplay);
            TextViewBindingAdapter.setText(this.ownerText, name);
            TextViewBindingAdapter.setText(this.phoneText, phoneDisplay);
            TextViewBindingAdapter.setText(this.emailText, addressDisplay);
            TextBindingAdapters.setDateTimeText(this.dueDateText, dueDate);
            this.beforeDueDateRow.setVisibility(rangeRowVisibility);
            TextViewBindingAdapter.setText(this.beforeDueDateText, rangeText);
            TextBindingAdapters.setDateTimeText(this.reminderDateText, paymentNotifyDate);
            this.reminderRow.setVisibility(reminderRowVisibility);
            // periodicReminderSwitch's checked state is written with the texts under 0x44, because
            // it depends only on the Debt, while the other three switches also depend on a work
            // flag.
            this.periodicReminderSwitch.setCheckedWithoutNotif(repeatChecked);
        }
        if ((0x49L & dirtyFlags) != 0L) {
            // Written under 0x49, so an adLoaded-only pass touches just this one view.
            this.adCard.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            // Enabling is written only under 0x48, so a Debt change alone leaves the switches'
            // enabled state as it was.
            this.dueDateSwitch.setEnabled(switchesEnabled);
            this.paymentReminderSwitch.setEnabled(switchesEnabled);
            this.beforeDueDateSwitch.setEnabled(switchesEnabled);
            this.periodicReminderSwitch.setEnabled(switchesEnabled);
        }
        if ((dirtyFlags & 0x46L) != 0L) {
            // Written under 0x46, so setDueWorkFinished refreshes this switch and nothing else.
            this.dueDateSwitch.setCheckedWithoutNotif(dueDateChecked);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            // Written under 0x64, so setPaymentWorkFinished refreshes only this switch.
            this.paymentReminderSwitch.setCheckedWithoutNotif(paymentReminderChecked);
        }
        if ((dirtyFlags & 0x54L) != 0L) {
            // Written under 0x54, so setBeforeDueWorkFinished refreshes only this switch.
            this.beforeDueDateSwitch.setCheckedWithoutNotif(beforeDueDateChecked);
        }
    }
}
