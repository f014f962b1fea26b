/*
 * Turns a debt record, its payment, an ad-loaded flag and three work-finished flags into the
 * detail screen's texts, row visibilities, ad card visibility and switch states. Each setter
 * stores its value, sets a bit in dirtyFlags under the instance lock and requests a rebind.
 * executeBindings later takes and clears those bits, evaluates only the expressions whose inputs
 * changed and writes only the affected views. The constructor caches every view from the array
 * that mapBindings returns and ends with invalidateAll, so the first pass writes every view.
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
import com.weltebex.debt.model.DebtorDebt;
import com.weltebex.debt.model.Payment;
import com.weltebex.debt.model.User;

import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Binds a DebtorDebt, its Payment and the adLoaded and switch-state variables onto the detail
 * layout. Bits 0x1 adLoaded, 0x2 dueWorkFinished, 0x4 beforeDueWorkFinished, 0x8 payment, 0x10
 * paymentWorkFinished, 0x20 debtorDebt, 0x40 everything; higher bits record branch outcomes.
 */
public class FragmentDebtorDebtDetailInfoBindingImpl extends FragmentDebtorDebtDetailInfoBinding {

	/**
	 * Null tells mapBindings that the layout has no included layouts to map.
	 */
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Maps the banner's id to slot 18 so mapBindings places the AdView where the super call reads
	 * bindings[18].
	 */
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.ads_view_banner_info, 18);
	}
	/**
	 * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x40.
	 */
	private long dirtyFlags = -1L;
	/**
	 * Views used only inside this class; the banner and the switches are public fields of the
	 * base.
	 */
	private final NestedScrollView scrollView;
	private final TextView amountText;
	private final LinearLayout repeatTimeRow;
	private final TextView repeatTimeText;
	private final TextView noteText;
	private final CardView adCard;
	private final TextView userNameText;
	private final TextView phoneText;
	private final TextView emailText;
	private final TextView dueDateText;
	private final LinearLayout beforeDueDateRow;
	private final TextView beforeDueDateText;
	private final TextView reminderDateText;
	private final LinearLayout reminderRow;

	/**
	 * mapBindings walks the view tree and fills an array indexed by binding slot, which the
	 * private constructor then casts into fields.
	 */
	public FragmentDebtorDebtDetailInfoBindingImpl(DataBindingComponent bindingComponent, View view) {
		// 19 slots cover indices 0 to 18; it must stay one above the highest index read below.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 19, includedLayouts, viewsWithIds));
	}
	/**
	 * Each cast assumes the layout has that view type at that slot; a mismatch throws
	 * ClassCastException while the binding is built.
	 */
	private FragmentDebtorDebtDetailInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Zero local fields means no observable is registered, which is why onFieldChange has
		// nothing to handle.
		super(bindingComponent, view, 0
			, (AdView) bindings[18]
			, (Switch) bindings[3]
			, (Switch) bindings[8]
			, (Switch) bindings[6]
			, (Switch) bindings[10]
			);
		this.scrollView = (NestedScrollView) bindings[0];
		// The tag was only needed for mapBindings to find this view; clearing it leaves the view's
		// tag free.
		this.scrollView.setTag(null);
		this.amountText = (TextView) bindings[1];
		this.amountText.setTag(null);
		this.repeatTimeRow = (LinearLayout) bindings[11];
		this.repeatTimeRow.setTag(null);
		this.repeatTimeText = (TextView) bindings[12];
		this.repeatTimeText.setTag(null);
		this.noteText = (TextView) bindings[13];
		this.noteText.setTag(null);
		this.adCard = (CardView) bindings[14];
		this.adCard.setTag(null);
		this.userNameText = (TextView) bindings[15];
		this.userNameText.setTag(null);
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
		this.beforeDueDateSwitch.setTag(null);
		this.paymentReminderSwitch.setTag(null);
		this.periodicReminderSwitch.setTag(null);
		// Links the root view to this binding object.
		setRootTag(view);
		// Schedules the first full bind so views show values before any setter is called.
		invalidateAll();
	}

	@Override
	public void setDebtorDebt(DebtorDebt debtorDebt) {
		// The field is written before the bit is set, so a pass that takes the bit under the same
		// lock also reads the new value.
		this.debtorDebt = debtorDebt;
		// Same monitor as executeBindings, which reads and clears the bits; a setter racing a bind
		// sets a bit that survives for the next pass.
		synchronized(this) {
			dirtyFlags |= 0x20L;
		}
		// notifyPropertyChanged informs observers of the binding's own properties; requestRebind
		// then schedules executeBindings, which reads the bit set above.
		notifyPropertyChanged(26);
		super.requestRebind();
	}

	@Override
	public void setPayment(Payment payment) {
		// Bit 0x8 feeds only the ad card mask 0x49 and the enabled-state mask 0x48 of all four
		// switches.
		this.payment = payment;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	public void setAdLoaded(boolean adLoaded) {
		// adLoaded feeds only the ad card; e.g. setAdLoaded(true) alone gives flags 0x1, which
		// misses 0x60, 0x48, 0x62, 0x64 and 0x70, so only the ad card is rewritten.
		this.adLoaded = adLoaded;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setDueWorkFinished(Boolean dueWorkFinished) {
		// A null dueWorkFinished is stored as is and leaves dueDateSwitch unchecked, the same as
		// true.
		this.dueWorkFinished = dueWorkFinished;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(32);
		super.requestRebind();
	}

	@Override
	public void setPaymentWorkFinished(Boolean paymentWorkFinished) {
		// Bit 0x10 passes 0x74, so the notify date is read again, and it passes 0x70, so
		// paymentReminderSwitch is rewritten; it misses 0x60, so the text views stay untouched.
		this.paymentWorkFinished = paymentWorkFinished;
		synchronized(this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(10);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear atomically: changes made during this pass set fresh bits and trigger
		// another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Locals give the whole pass one consistent set of values even if a setter runs meanwhile.
		boolean adLoaded = this.adLoaded;
		java.lang.Boolean dueWorkFinished = this.dueWorkFinished;
		java.lang.Boolean beforeDueWorkFinished = this.beforeDueWorkFinished;
		com.weltebex.debt.model.Payment payment = this.payment;
		java.lang.Boolean paymentWorkFinished = this.paymentWorkFinished;
		com.weltebex.debt.model.DebtorDebt debtorDebt = this.debtorDebt;

		// Bits 0x1-0x40 mark changed variables, higher bits record which branch an expression took
		if ((dirtyFlags & 0x49L) != 0) {
			if (adLoaded) {
				// Marks adLoaded as true; paymentNotNull is computed next only when 0x48 is dirty,
				// so this bit later triggers its own null check on payment.
				dirtyFlags |= 0x10000000L;
			}
			else {
				dirtyFlags |= 0x8000000L;
			}
		}
		// Stays false when neither payment nor a full invalidation is dirty, unless the adLoaded
		// branch recomputes it further down.
		boolean paymentNotNull = false;
		if ((dirtyFlags & 0x48L) != 0) {
			paymentNotNull = payment != null;
			if (paymentNotNull) {
				dirtyFlags |= 0x4000000L;
			}
			else {
				dirtyFlags |= 0x2000000L;
			}
		}
		Date notifyDate = null;
		boolean hasNotifyDate = false;
		// A default stays in place when its block is skipped; each value reaches a view only under
		// a mask that also ran the block computing it.
		int reminderRowVisibility = 0;
		String note = null;
		Double amount = null;
		String phone = null;
		String name = null;
		String email = null;
		boolean noteIsNull = false;
		boolean phoneIsNull = false;
		boolean nameIsNull = false;
		boolean emailIsNull = false;
		int daysBeforeValue = 0;
		String daysBeforeText = null;
		boolean hasDaysBefore = false;
		Date dueDate = null;
		boolean hasDueDate = false;
		// Any change to a switch state, to debtorDebt or a full invalidation needs values read
		// from debtorDebt.
		if ((dirtyFlags & 0x76L) != 0) {
			// 0x74 also holds 0x10 and 0x4, so a change to paymentWorkFinished or
			// beforeDueWorkFinished alone still re-reads the notify date and notifyDaysBefore that
			// their switches depend on; e.g. flags 0x10 pass 0x74 but not 0x60, so the text-only
			// steps inside are skipped.
			if ((dirtyFlags & 0x74L) != 0) {
				if (debtorDebt != null) {
					notifyDate = debtorDebt.getBillNotifyDate();
				}
				// Bit 0x4000000000 records a non-null notify date and later gates
				// paymentWorkFinishedNotNull; 0x2000000000 records its absence.
				hasNotifyDate = notifyDate != null;
				if (hasNotifyDate) {
					dirtyFlags |= 0x4000000000L;
				}
				else {
					dirtyFlags |= 0x2000000000L;
				}
				if ((dirtyFlags & 0x60L) != 0) {
					if (hasNotifyDate) {
						// 0x4000000000000 gates the later call to getRepeatBillNotifyDate, so the
						// periodic flag is read only for a debt with a notify date on a text pass.
						dirtyFlags |= 0x4000000000000L;
						dirtyFlags |= 0x40000000000000L;
					}
					else {
						dirtyFlags |= 0x2000000000000L;
						dirtyFlags |= 0x20000000000000L;
					}
				}
				// reminderRow is hidden (8) when the debt has no notify date.
				if ((dirtyFlags & 0x60L) != 0 && !hasNotifyDate) {
					reminderRowVisibility = View.GONE;
				}
				else {
					reminderRowVisibility = View.VISIBLE;
				}
			}
			// Only a new debtorDebt or a full invalidation can change these texts, so the
			// switch-state setters never reach this block.
			if ((dirtyFlags & 0x60L) != 0) {
				ToOne<User> userRelation = null;
				if (debtorDebt != null) {
					note = debtorDebt.getNote();
					userRelation = debtorDebt.getDebtor();
					amount = debtorDebt.getTotal();
				}
				// Null note, name, phone and email are replaced with placeholder strings further
				// down.
				noteIsNull = note == null;
				if (noteIsNull) {
					dirtyFlags |= 0x40000L;
				}
				else {
					dirtyFlags |= 0x20000L;
				}
				User user = null;
				// A missing relation or missing target leaves phone, name and email null, so all
				// three show the not-available text.
				if (userRelation != null) {
					user = userRelation.getTarget();
				}
				if (user != null) {
					phone = user.getPhone();
					name = user.getName();
					// emailText shows whatever getAddress returns.
					email = user.getAddress();
				}
				phoneIsNull = phone == null;
				nameIsNull = name == null;
				emailIsNull = email == null;
				if (phoneIsNull) {
					dirtyFlags |= 0x40000000000L;
				}
				else {
					dirtyFlags |= 0x20000000000L;
				}
				if (nameIsNull) {
					dirtyFlags |= 0x1000000L;
				}
				else {
					dirtyFlags |= 0x800000L;
				}
				if (emailIsNull) {
					dirtyFlags |= 0x4000L;
				}
				else {
					dirtyFlags |= 0x2000L;
				}
			}
			if ((dirtyFlags & 0x74L) != 0) {
				Integer daysBefore = null;
				if (debtorDebt != null) {
					daysBefore = debtorDebt.getRangeNotifyBeforeDueDate();
				}
				if ((dirtyFlags & 0x60L) != 0) {
					// safeUnbox turns a null notifyDaysBefore into 0, so the text still reads,
					// e.g., "<prefix> 0 <suffix>"; a value of 3 gives "<prefix> 3 <suffix>".
					daysBeforeValue = ViewDataBinding.safeUnbox(daysBefore);
					daysBeforeText = beforeDueDateText.getResources().getString(R.string.debtor_debt_detail_info_label_due_date_notif_debt_part)
						+ " " + String.valueOf(daysBeforeValue) + " "
						+ beforeDueDateText.getResources().getString(R.string.debtor_debt_detail_info_label_due_date_notif_befor_date_debt_part);
				}
				// 0x1000 marks a non-null notifyDaysBefore and gates beforeDueWorkFinishedNotNull;
				// 0x400000, set only on a text pass, gates the check that daysBeforeValue is
				// positive.
				hasDaysBefore = daysBefore != null;
				if (hasDaysBefore) {
					dirtyFlags |= 0x1000L;
				}
				else {
					dirtyFlags |= 0x800L;
				}
				if ((dirtyFlags & 0x60L) != 0) {
					if (hasDaysBefore) {
						dirtyFlags |= 0x400000L;
					}
					else {
						dirtyFlags |= 0x200000L;
					}
				}
			}
			if ((dirtyFlags & 0x62L) != 0) {
				if (debtorDebt != null) {
					// dueDate feeds both the due date text and dueDateSwitch, which is why this
					// block runs under 0x62: dueWorkFinished plus debtorDebt and full
					// invalidation.
					dueDate = debtorDebt.getDuetDate();
				}
				hasDueDate = dueDate != null;
				if (hasDueDate) {
					dirtyFlags |= 0x100000L;
				}
				else {
					dirtyFlags |= 0x80000L;
				}
			}
		}
		Boolean repeatNotif = null;
		boolean hasRepeatNotif = false;
		// Without a notify date this is skipped, leaving repeatNotif null and hasRepeatNotif
		// false.
		if ((dirtyFlags & 0x4000000000000L) != 0) {
			if (debtorDebt != null) {
				repeatNotif = debtorDebt.getRepeatBillNotifyDate();
			}
			hasRepeatNotif = repeatNotif != null;
		}
		String nameText;
		// The nulls in the else branch never reach views, because the text views are written only
		// under this same 0x60 mask.
		if ((dirtyFlags & 0x60L) != 0) {
			if (emailIsNull) {
				email = emailText.getResources().getString(R.string.common_not_available);
			}
			if (noteIsNull) {
				note = noteText.getResources().getString(R.string.debtor_debt_detail_info_label_note_empty_debt);
			}
			nameText = nameIsNull ? userNameText.getResources().getString(R.string.common_not_available) : name;
			if (phoneIsNull) {
				phone = phoneText.getResources().getString(R.string.common_not_available);
			}
		}
		else {
			email = null;
			nameText = null;
			note = null;
			phone = null;
		}
		// Each flag pairs a branch bit from above with a null check on a switch-state value; e.g.
		// a due date with dueWorkFinished FALSE has 0x100000 set, so dueWorkFinishedNotNull is
		// true.
		boolean dueWorkFinishedNotNull = (dirtyFlags & 0x100000L) != 0 && dueWorkFinished != null;
		boolean beforeDueWorkFinishedNotNull = (dirtyFlags & 0x1000L) != 0 && beforeDueWorkFinished != null;
		// e.g. notifyDaysBefore 3 sets 0x400000 and gives 3 > 0, so true; null or 0 gives false.
		boolean daysBeforePositive = (dirtyFlags & 0x400000L) != 0 && daysBeforeValue > 0;
		// Set only when adLoaded is true, so a pass dirtied by adLoaded alone still learns whether
		// a payment is set; e.g. flags 0x1 with a payment present make showAdCard true.
		if ((dirtyFlags & 0x10000000L) != 0) {
			paymentNotNull = payment != null;
			if ((dirtyFlags & 0x48L) != 0) {
				if (paymentNotNull) {
					dirtyFlags |= 0x4000000L;
				}
				else {
					dirtyFlags |= 0x2000000L;
				}
			}
		}
		// paymentReminderSwitch ends up checked only when the notify date and paymentWorkFinished are
		// both non-null and paymentWorkFinished is false; e.g. a bill date and paymentWorkFinished
		// false gives checked.
		boolean paymentWorkFinishedNotNull = (dirtyFlags & 0x4000000000L) != 0 && paymentWorkFinished != null;
		if ((dirtyFlags & 0x70L) != 0) {
			if (!hasNotifyDate) {
				paymentWorkFinishedNotNull = false;
			}
			if (paymentWorkFinishedNotNull) {
				dirtyFlags |= 0x10000L;
			}
			else {
				dirtyFlags |= 0x8000L;
			}
		}
		else {
			// Outside 0x70 paymentReminderSwitch is not written at all, so this reset has no
			// visible effect.
			paymentWorkFinishedNotNull = false;
		}
		// dueDateSwitch follows the same rule with dueDate: checked only for a non-null
		// dueDate and dueWorkFinished exactly false.
		if ((dirtyFlags & 0x62L) != 0) {
			if (!hasDueDate) {
				dueWorkFinishedNotNull = false;
			}
			if (dueWorkFinishedNotNull) {
				dirtyFlags |= 0x100000000000L;
			}
			else {
				dirtyFlags |= 0x80000000000L;
			}
		}
		else {
			dueWorkFinishedNotNull = false;
		}
		int beforeDueDateRowVisibility;
		if ((dirtyFlags & 0x60L) != 0) {
			if (!hasDaysBefore) {
				daysBeforePositive = false;
			}
			// Keeps periodicReminderSwitch unchecked and repeatTimeRow hidden for a debt without a
			// notify date.
			if (!hasNotifyDate) {
				hasRepeatNotif = false;
			}
			if (daysBeforePositive) {
				dirtyFlags |= 0x100000000L;
			}
			else {
				dirtyFlags |= 0x80000000L;
			}
			if (hasRepeatNotif) {
				dirtyFlags |= 0x1000000000L;
			}
			else {
				dirtyFlags |= 0x800000000L;
			}
			// beforeDueDateRow shows only for notifyDaysBefore above 0; null, 0 or a negative value
			// hides it.
			beforeDueDateRowVisibility = daysBeforePositive ? View.VISIBLE : View.GONE;
		}
		else {
			// These values never reach a view: the before-due row and the periodic switch are
			// written only under 0x60.
			beforeDueDateRowVisibility = 0;
			hasRepeatNotif = false;
		}
		int adCardVisibility;
		if ((dirtyFlags & 0x49L) != 0) {
			// The ad card shows only when adLoaded is true and a payment is set.
			boolean showAdCard = adLoaded ? paymentNotNull : false;
			if (showAdCard) {
				dirtyFlags |= 0x100L;
			}
			else {
				dirtyFlags |= 0x80L;
			}
			adCardVisibility = showAdCard ? View.VISIBLE : View.GONE;
		}
		else {
			// adCard is written only under 0x49, so this 0 is never applied.
			adCardVisibility = 0;
		}
		// beforeDueDateSwitch is checked only when notifyDaysBefore is set and beforeDueWorkFinished is exactly false.
		if ((dirtyFlags & 0x64L) != 0) {
			if (!hasDaysBefore) {
				beforeDueWorkFinishedNotNull = false;
			}
			if (beforeDueWorkFinishedNotNull) {
				dirtyFlags |= 0x400000000L;
			}
			else {
				dirtyFlags |= 0x200000000L;
			}
		}
		else {
			beforeDueWorkFinishedNotNull = false;
		}
		if ((dirtyFlags & 0x1000000000L) != 0 && debtorDebt != null) {
			repeatNotif = debtorDebt.getRepeatBillNotifyDate();
		}
		boolean notDueWorkFinished = false;
		if ((dirtyFlags & 0x100000000000L) != 0) {
			// Bit 0x100000000000 is set only for a non-null dueWorkFinished with a due date, so
			// safeUnbox never gets null here; the negation makes FALSE mean checked.
			notDueWorkFinished = !ViewDataBinding.safeUnbox(dueWorkFinished);
		}
		boolean notBeforeDueWorkFinished = false;
		if ((dirtyFlags & 0x400000000L) != 0) {
			notBeforeDueWorkFinished = !ViewDataBinding.safeUnbox(beforeDueWorkFinished);
		}
		// Bit 0x4000000 is set only for a non-null payment on a pass with payment or full
		// invalidation dirty; a null status compares unequal to PAID and gives false.
		boolean paymentPaid = (dirtyFlags & 0x4000000L) != 0
			&& (payment != null ? payment.getPaymentStatusValue() : null) == Payment.PaymentStatus.PAID;
		boolean notPaymentWorkFinished = false;
		if ((dirtyFlags & 0x10000L) != 0) {
			notPaymentWorkFinished = !ViewDataBinding.safeUnbox(paymentWorkFinished);
		}
		boolean paymentReminderSwitchChecked = false;
		// e.g. paymentWorkFinished TRUE with a notify date gives notPaymentWorkFinished false, so
		// the switch is written as unchecked rather than left alone.
		if ((dirtyFlags & 0x70L) != 0) {
			if (!paymentWorkFinishedNotNull) {
				notPaymentWorkFinished = false;
			}
			if (notPaymentWorkFinished) {
				dirtyFlags |= 0x1000000000000L;
			}
			else {
				dirtyFlags |= 0x800000000000L;
			}
			paymentReminderSwitchChecked = notPaymentWorkFinished;
		}
		boolean switchesEnabled = false;
		// The switches stay enabled unless a payment exists with status PAID; a null payment
		// leaves them enabled.
		if ((dirtyFlags & 0x48L) != 0) {
			if (!paymentNotNull) {
				paymentPaid = false;
			}
			if (paymentPaid) {
				dirtyFlags |= 0x400L;
			}
			else {
				dirtyFlags |= 0x200L;
			}
			switchesEnabled = !paymentPaid;
		}
		boolean beforeDueDateSwitchChecked = false;
		// e.g. notifyDaysBefore 2 sets 0x1000, beforeDueWorkFinished FALSE then sets 0x400000000,
		// and the negation gives a checked switch; notifyDaysBefore null leaves it unchecked even
		// with FALSE.
		if ((dirtyFlags & 0x64L) != 0) {
			if (!beforeDueWorkFinishedNotNull) {
				notBeforeDueWorkFinished = false;
			}
			if (notBeforeDueWorkFinished) {
				dirtyFlags |= 0x10000000000000L;
			}
			else {
				dirtyFlags |= 0x8000000000000L;
			}
			beforeDueDateSwitchChecked = notBeforeDueWorkFinished;
		}
		boolean repeatNotifChecked = false;
		int repeatTimeRowVisibility = 0;
		if ((dirtyFlags & 0x60L) != 0) {
			// Counts as checked only with a notify date and a non-null, true repeatNotif;
			// repeatTimeRow shows only in that case.
			repeatNotifChecked = ViewDataBinding.safeUnbox(Boolean.valueOf(hasRepeatNotif ? repeatNotif.booleanValue() : false));
			if (repeatNotifChecked) {
				dirtyFlags |= 0x40000000L;
				dirtyFlags |= 0x400000000000L;
			}
			else {
				dirtyFlags |= 0x20000000L;
				dirtyFlags |= 0x200000000000L;
			}
			repeatTimeRowVisibility = repeatNotifChecked ? View.VISIBLE : View.GONE;
		}
		boolean dueDateSwitchChecked = false;
		// dueWorkFinished TRUE ends here as unchecked, the same as null or a missing due date.
		if ((dirtyFlags & 0x62L) != 0) {
			if (!dueWorkFinishedNotNull) {
				notDueWorkFinished = false;
			}
			if (notDueWorkFinished) {
				dirtyFlags |= 0x10000000000L;
			}
			else {
				dirtyFlags |= 0x8000000000L;
			}
			dueDateSwitchChecked = notDueWorkFinished;
		}

		// Each view is written under the mask of the inputs it depends on, so unchanged views are
		// left alone.
		if ((dirtyFlags & 0x60L) != 0) {
			// Amount, times, note, contact, dates, the days-before label and the periodic switch
			// depend only on the debt record, so a switch-state setter alone never rewrites them.
			TextBindingAdapters.setCurrencyText(this.amountText, amount);
			this.repeatTimeRow.setVisibility(repeatTimeRowVisibility);
			TextBindingAdapters.setTimeText(this.repeatTimeText, notifyDate);
			TextViewBindingAdapter.setText(this.noteText, note);
			TextViewBindingAdapter.setText(this.userNameText, nameText);
			TextViewBindingAdapter.setText(this.phoneText, phone);
			TextViewBindingAdapter.setText(this.emailText, email);
			TextBindingAdapters.setDateText(this.dueDateText, dueDate);
			this.beforeDueDateRow.setVisibility(beforeDueDateRowVisibility);
			TextViewBindingAdapter.setText(this.beforeDueDateText, daysBeforeText);
			TextBindingAdapters.setDateText(this.reminderDateText, notifyDate);
			this.reminderRow.setVisibility(reminderRowVisibility);
			this.periodicReminderSwitch.setCheckedWithoutNotif(repeatNotifChecked);
		}
		if ((dirtyFlags & 0x49L) != 0) {
			this.adCard.setVisibility(adCardVisibility);
		}
		if ((dirtyFlags & 0x48L) != 0) {
			// All four switches share one enabled value, so a PAID payment disables every reminder
			// switch at once.
			this.dueDateSwitch.setEnabled(switchesEnabled);
			this.beforeDueDateSwitch.setEnabled(switchesEnabled);
			this.paymentReminderSwitch.setEnabled(switchesEnabled);
			this.periodicReminderSwitch.setEnabled(switchesEnabled);
		}
		if ((dirtyFlags & 0x62L) != 0) {
			// A dueWorkFinished change rewrites this switch alone, without touching the text
			// views.
			this.dueDateSwitch.setCheckedWithoutNotif(dueDateSwitchChecked);
		}
		if ((dirtyFlags & 0x64L) != 0) {
			this.beforeDueDateSwitch.setCheckedWithoutNotif(beforeDueDateSwitchChecked);
		}
		if ((dirtyFlags & 0x70L) != 0) {
			this.paymentReminderSwitch.setCheckedWithoutNotif(paymentReminderSwitchChecked);
		}
	}

	@Override
	public void setBeforeDueWorkFinished(Boolean beforeDueWorkFinished) {
		this.beforeDueWorkFinished = beforeDueWorkFinished;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		// Bit 0x4 passes 0x74, so notifyDaysBefore is read again, and it passes 0x64, so
		// beforeDueDateSwitch is rewritten; it misses 0x60, so the texts stay as they are.
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Read under the lock so that a bit set by a concurrent setter is seen.
		synchronized(this) {
			// Any set bit means a rebind is still outstanding.
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	public void invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs; 0x40 is part of every view mask, so the next pass rewrites
			// every view.
			dirtyFlags = 0x40L;
		}
		// Scheduling is left to the base class; the pass it runs sees 0x40 and so matches every
		// view mask.
		requestRebind();
	}
}
