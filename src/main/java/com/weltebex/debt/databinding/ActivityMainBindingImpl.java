/*
 * Maps the main screen state onto its views. Setters store a value, mark one dirty bit under the
 * lock, notify the change and request a rebind. executeBindings later swaps the mask for zero,
 * derives texts and visibilities for every group whose mask matches, and only then applies them,
 * in a separate block per group. The debt and debtor debt summary values feed two parallel
 * sections with the same zero rules. The flags drive the notice, recent, ad and see-all
 * visibilities, and the MainMenuNavigator reaches the cards through four cached click listeners.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.weltebex.debt.component.binding.TextBindingAdapters;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.model.DebtStats;
import com.weltebex.debt.ui.handler.MainMenuNavigator;

/**
 * Binds two DebtStats values and several flags onto the main list layout. Each setter ORs in its
 * own bit, and executeBindings only touches views whose mask has a set bit.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

	/**
	 * There are no included layouts, so mapBindings receives null for them.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// The toolbar, banner and list are found by id at slots 24 to 26. All other slots are
		// found by tag, and the constructor clears those tags.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 24);
		sViewsWithIds.put(R.id.ads_view_banner, 25);
		sViewsWithIds.put(R.id.list_activity, 26);
	}
	/**
	 * Field names do not always match their content: mAmountLabel gets the debt installment text,
	 * mPaidLabel the debt count, mRemainingLabel the paid count and mStatusText the debt amount.
	 */
	private final LinearLayout mSummaryLayout;
	private final LinearLayout mDetailLayout;
	private final TextView mAmountLabel;
	private final TextView mDueLabel;
	private final TextView mPaidLabel;
	private final TextView mRemainingLabel;
	/**
	 * This is a separate view from debtorDebtCard at slot 3: its visibility follows the summary
	 * count, while debtorDebtCard only receives a click listener.
	 */
	private final CardView mDebtorDebtSummaryCard;
	private final TextView mProgressText;
	private final LinearLayout mProgressLayout;
	private final TextView mInstallmentLabel;
	private final TextView mTotalLabel;
	private final TextView mCountLabel;
	private final TextView mDateLabel;
	private final LinearLayout mRecentSection;
	private final RelativeLayout mNoActivitySection;
	private final CardView mAdCard;
	private final CardView mContactCard;
	private final LinearLayout mNoticeLayout;
	private final CardView mDebtSummaryCard;
	private final TextView mStatusText;
	private final LinearLayout mStatusLayout;
	/**
	 * Created on first use in executeBindings and kept for the binding's lifetime; later passes
	 * reuse them and only swap the handler.
	 */
	private ActivityMainBindingImpl.ContactListClickListener mContactListClickListener;
	private ActivityMainBindingImpl.DebtListClickListener mDebtListClickListener;
	private ActivityMainBindingImpl.DebtorDebtListClickListener mDebtorDebtListClickListener;
	private ActivityMainBindingImpl.DebtInfoListClickListener mDebtInfoListClickListener;

	/**
	 * Bits: 0x1 showNotice, 0x2 debtorDebtSummary, 0x4 showRecentSection, 0x8 actionHandler, 0x10 hasMoreDebtInfo,
	 * 0x20 debt, 0x40 adLoaded, 0x80 full invalidation. Higher bits only record which branch a
	 * condition took. The field starts at -1 so bindings are pending from construction.
	 */
	private long mDirtyFlags = -1;

	public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 27 slots cover indices 0 to 26.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
	}

	/**
	 * The cards come from slots 2 and 3, seeAllText from 22, and the toolbar, banner and list from
	 * 24 to 26; the remaining slots fill the private fields below.
	 */
	private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(AdView) bindings[ 25 ],
				(CardView) bindings[ 3 ],
				(CardView) bindings[ 2 ],
				(RecyclerView) bindings[ 26 ],
				(TextView) bindings[ 22 ],
				(Toolbar) bindings[ 24 ] );
		this.debtorDebtCard.setTag( null );
		this.debtCard.setTag( null );
		this.mSummaryLayout = (LinearLayout) bindings[ 0 ];
		this.mSummaryLayout.setTag( null );
		this.mDetailLayout = (LinearLayout) bindings[ 1 ];
		this.mDetailLayout.setTag( null );
		this.mAmountLabel = (TextView) bindings[ 10 ];
		this.mAmountLabel.setTag( null );
		this.mDueLabel = (TextView) bindings[ 11 ];
		this.mDueLabel.setTag( null );
		this.mPaidLabel = (TextView) bindings[ 12 ];
		this.mPaidLabel.setTag( null );
		this.mRemainingLabel = (TextView) bindings[ 13 ];
		this.mRemainingLabel.setTag( null );
		this.mDebtorDebtSummaryCard = (CardView) bindings[ 14 ];
		this.mDebtorDebtSummaryCard.setTag( null );
		this.mProgressText = (TextView) bindings[ 15 ];
		this.mProgressText.setTag( null );
		this.mProgressLayout = (LinearLayout) bindings[ 16 ];
		this.mProgressLayout.setTag( null );
		this.mInstallmentLabel = (TextView) bindings[ 17 ];
		this.mInstallmentLabel.setTag( null );
		this.mTotalLabel = (TextView) bindings[ 18 ];
		this.mTotalLabel.setTag( null );
		this.mCountLabel = (TextView) bindings[ 19 ];
		this.mCountLabel.setTag( null );
		this.mDateLabel = (TextView) bindings[ 20 ];
		this.mDateLabel.setTag( null );
		this.mRecentSection = (LinearLayout) bindings[ 21 ];
		this.mRecentSection.setTag( null );
		this.mNoActivitySection = (RelativeLayout) bindings[ 23 ];
		this.mNoActivitySection.setTag( null );
		this.mAdCard = (CardView) bindings[ 4 ];
		this.mAdCard.setTag( null );
		this.mContactCard = (CardView) bindings[ 5 ];
		this.mContactCard.setTag( null );
		this.mNoticeLayout = (LinearLayout) bindings[ 6 ];
		this.mNoticeLayout.setTag( null );
		this.mDebtSummaryCard = (CardView) bindings[ 7 ];
		this.mDebtSummaryCard.setTag( null );
		this.mStatusText = (TextView) bindings[ 8 ];
		this.mStatusText.setTag( null );
		this.mStatusLayout = (LinearLayout) bindings[ 9 ];
		this.mStatusLayout.setTag( null );
		this.seeAllText.setTag( null );

		setRootTag( root );
		// Called once every view field is assigned, replacing the initial all-ones mask with 0x80.
		invalidateAll();
	}

	/**
	 * Bit 0x20 refreshes only the debt card group, under mask 0xa0.
	 */
	@Override
	public void setDebt(DebtStats debt ) {
		this.mDebt = debt;
		synchronized( this ) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged( 12 );
		// requestRebind only schedules the pass, so the debt views change when executeBindings
		// runs, not inside this call.
		super.requestRebind();
	}

	/**
	 * Bit 0x8 re-runs listener binding under mask 0x88; a null handler removes the listeners from
	 * both cards, the contact card and seeAllText on the next pass.
	 */
	@Override
	public void setActionHandler(MainMenuNavigator mainMenuNavigator ) {
		this.mActionHandler = mainMenuNavigator;
		synchronized( this ) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged( 2 );
		super.requestRebind();
	}

	/**
	 * Bit 0x1 only affects mNoticeLayout, under mask 0x81.
	 */
	@Override
	public void setShowNotice(boolean showNotice ) {
		this.mShowNotice = showNotice;
		synchronized( this ) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged( 1 );
		super.requestRebind();
	}

	/**
	 * No observable fields are registered, so changes inside a DebtStats that was already passed
	 * in reach the views only after another setter call or invalidateAll.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
		return false;
	}

	/**
	 * Bit 0x2 refreshes the debtor debt summary group, under mask 0x82.
	 */
	@Override
	public void setDebtorDebtSummary(DebtStats debtorDebtSummary ) {
		this.mDebtorDebtSummary = debtorDebtSummary;
		synchronized( this ) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged( 34 );
		super.requestRebind();
	}

	/**
	 * Bit 0x4 feeds two masks: 0x84 for the recent and no-activity pair, and 0xc4 for the ad card.
	 */
	@Override
	public void setShowRecentSection(boolean showRecentSection ) {
		this.mShowRecentSection = showRecentSection;
		synchronized( this ) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged( 27 );
		super.requestRebind();
	}

	/**
	 * Bit 0x10 changes only the visibility of seeAllText under mask 0x90, not its click listener.
	 */
	@Override
	public void setHasMoreDebtInfo(boolean hasMoreDebtInfo ) {
		this.mHasMoreDebtInfo = hasMoreDebtInfo;
		synchronized( this ) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged( 6 );
		super.requestRebind();
	}

	/**
	 * Locals start at 0, which equals View.VISIBLE, or at null, but each is applied only under the
	 * same mask that computed it, so those defaults never reach a view.
	 */
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Swaps the mask for zero in one locked step, so a setter running during the pass leaves
		// its bit for the next pass.
		synchronized( this ) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Fields are read after the lock is released; a setter that runs in between sets its bit
		// again, so the next pass repeats with the newer value.
		boolean showNotice = mShowNotice;
		DebtStats debtorDebtSummary = mDebtorDebtSummary;
		boolean showRecentSection = mShowRecentSection;
		MainMenuNavigator actionHandler = mActionHandler;
		boolean hasMoreDebtInfo = mHasMoreDebtInfo;
		DebtStats debtStats = mDebt;
		boolean adLoaded = mAdLoaded;

		// the extra dirty bits record which branch each condition took
		int noticeVisibility = 0;
		// Example: setShowNotice(false) sets 0x1, adds branch bit 0x100 and hides mNoticeLayout
		// with View.GONE.
		if( ( dirtyFlags & 0x81L ) != 0 ) {
			dirtyFlags |= showNotice ? 0x200L : 0x100L;
			noticeVisibility = showNotice ? View.VISIBLE : View.GONE;
		}

		double summaryAmount = 0;
		String summaryInstallmentText = null;
		String summaryStartDay = null;
		String summaryCount = null;
		String summaryEndDay = null;
		int summaryDueVisibility = 0;
		int summaryCountVisibility = 0;
		// Example: a summary with installment count 0 and count 5 hides the progress layout, shows
		// the debtor debt summary card and sets mCountLabel to "5".
		if( ( dirtyFlags & 0x82L ) != 0 ) {
			int summaryDueDaysValue = 0;
			int summaryEndDayValue = 0;
			int summaryStartDayValue = 0;
			int summaryCountValue = 0;
			// A null debtor debt summary binds as zeros. The labels read "0", the amount is 0, and the due and
			// count rows are hidden.
			if( debtorDebtSummary != null ) {
				summaryAmount = debtorDebtSummary.getAmount();
				summaryDueDaysValue = debtorDebtSummary.getInstallmentCount();
				summaryEndDayValue = debtorDebtSummary.getUnpaidCount();
				summaryStartDayValue = debtorDebtSummary.getPaidCount();
				summaryCountValue = debtorDebtSummary.getCount();
			}
			// Zero due days hides the progress layout. A zero count hides the debtor debt summary card.
			boolean hasSummaryDueDays = summaryDueDaysValue != 0;
			// Local names don't follow the getters: getUnpaidCount becomes summaryEndDay, shown in
			// mTotalLabel, and getPaidCount becomes summaryStartDay, shown in mDateLabel.
			summaryEndDay = String.valueOf(summaryEndDayValue);
			summaryStartDay = String.valueOf(summaryStartDayValue);
			boolean hasSummaryCount = summaryCountValue != 0;
			summaryCount = String.valueOf(summaryCountValue);
			dirtyFlags |= hasSummaryDueDays ? 0x800L : 0x400L;
			dirtyFlags |= hasSummaryCount ? 0x2000000L : 0x1000000L;
			summaryDueVisibility = hasSummaryDueDays ? View.VISIBLE : View.GONE;
			summaryCountVisibility = hasSummaryCount ? View.VISIBLE : View.GONE;
			// Example: 3 due days gives "3 " followed by the installment string, read from the
			// resources of mInstallmentLabel.
			summaryInstallmentText = String.valueOf(summaryDueDaysValue) + " "
					+ this.mInstallmentLabel.getResources().getString(R.string.main_label_summary_debt_in_installment);
		}

		int recentSectionVisibility = 0;
		int noActivitySectionVisibility = 0;
		// The mask includes the adLoaded bit (0x40), but recent and no-activity visibility are only computed
		// under 0x84. That matches the condition for applying them.
		if( ( dirtyFlags & 0xc4L ) != 0 ) {
			if( ( dirtyFlags & 0x84L ) != 0 ) {
				dirtyFlags |= showRecentSection ? 0x2000L : 0x1000L;
			}
			// Unlike the branch bits inside the inner checks, this one is also recorded when only
			// 0x40 is dirty.
			dirtyFlags |= showRecentSection ? 0x200000L : 0x100000L;
			if( ( dirtyFlags & 0x84L ) != 0 ) {
				recentSectionVisibility = showRecentSection ? View.VISIBLE : View.GONE;
				boolean noRecentSection = !showRecentSection;
				dirtyFlags |= noRecentSection ? 0x8000L : 0x4000L;
				// The recent section and the no-activity section are exclusive: exactly one of them is
				// visible.
				noActivitySectionVisibility = noRecentSection ? View.VISIBLE : View.GONE;
			}
		}

		ActivityMainBindingImpl.ContactListClickListener contactListClickListener = null;
		ActivityMainBindingImpl.DebtListClickListener debtListClickListener = null;
		ActivityMainBindingImpl.DebtorDebtListClickListener debtorDebtListClickListener = null;
		ActivityMainBindingImpl.DebtInfoListClickListener debtInfoListClickListener = null;
		// If the handler is null, all four listeners stay null, and the cards and the see-all text
		// lose their click listeners.
		if( ( dirtyFlags & 0x88L ) != 0 && actionHandler != null ) {
			// reuse the cached listeners, creating them on first use
			if( mContactListClickListener == null ) {
				mContactListClickListener = new ContactListClickListener();
			}
			// bindHandler returns the listener itself for a non-null handler, so the same instance
			// is reinstalled and clicks reach the newest handler.
			contactListClickListener = mContactListClickListener.bindHandler( actionHandler );
			if( mDebtListClickListener == null ) {
				mDebtListClickListener = new DebtListClickListener();
			}
			debtListClickListener = mDebtListClickListener.bindHandler( actionHandler );
			if( mDebtorDebtListClickListener == null ) {
				mDebtorDebtListClickListener = new DebtorDebtListClickListener();
			}
			debtorDebtListClickListener = mDebtorDebtListClickListener.bindHandler( actionHandler );
			if( mDebtInfoListClickListener == null ) {
				mDebtInfoListClickListener = new DebtInfoListClickListener();
			}
			debtInfoListClickListener = mDebtInfoListClickListener.bindHandler( actionHandler );
		}

		int seeAllVisibility = 0;
		if( ( dirtyFlags & 0x90L ) != 0 ) {
			dirtyFlags |= hasMoreDebtInfo ? 0x80000L : 0x40000L;
			// The see-all text is only visible when there is more debt info than the list shows.
			seeAllVisibility = hasMoreDebtInfo ? View.VISIBLE : View.GONE;
		}

		double debtAmount = 0;
		String debtStartDay = null;
		int debtSummaryCardVisibility = 0;
		int statusLayoutVisibility = 0;
		String debtEndDay = null;
		String debtInstallmentText = null;
		String debtCount = null;
		// Example: a debt with count 0 and installment count 2 hides the debt summary card, shows
		// the status layout and sets mAmountLabel to "2 " plus the installment string.
		if( ( dirtyFlags & 0xa0L ) != 0 ) {
			int debtEndDayValue = 0;
			int debtCountValue = 0;
			int debtDueDaysValue = 0;
			int debtStartDayValue = 0;
			// A null debt binds as zeros and hides both the debt summary card and the status layout.
			if( debtStats != null ) {
				// As in the summary group, getUnpaidCount feeds debtEndDay and getPaidCount feeds
				// debtStartDay.
				debtEndDayValue = debtStats.getUnpaidCount();
				debtCountValue = debtStats.getCount();
				debtAmount = debtStats.getAmount();
				debtDueDaysValue = debtStats.getInstallmentCount();
				debtStartDayValue = debtStats.getPaidCount();
			}
			debtEndDay = String.valueOf(debtEndDayValue);
			debtCount = String.valueOf(debtCountValue);
			boolean hasDebtCount = debtCountValue != 0;
			boolean hasDebtDueDays = debtDueDaysValue != 0;
			debtStartDay = String.valueOf(debtStartDayValue);
			dirtyFlags |= hasDebtCount ? 0x8000000L : 0x4000000L;
			dirtyFlags |= hasDebtDueDays ? 0x20000L : 0x10000L;
			debtSummaryCardVisibility = hasDebtCount ? View.VISIBLE : View.GONE;
			statusLayoutVisibility = hasDebtDueDays ? View.VISIBLE : View.GONE;
			// Resolves the string through the resources of mAmountLabel, whereas the summary group
			// uses those of mInstallmentLabel; both read the same string id.
			debtInstallmentText = String.valueOf(debtDueDaysValue) + " "
					+ this.mAmountLabel.getResources().getString(R.string.main_label_summary_debt_in_installment);
		}

		int adCardVisibility = 0;
		// Example: setAdLoaded(true) alone sets 0x40, which matches 0xc4, so the ad card is
		// recomputed from the current showRecentSection even though the recent pair is not
		// reapplied.
		if( ( dirtyFlags & 0xc4L ) != 0 ) {
			// The ad card is only shown when showRecentSection and adLoaded are both true. Only
			// the local value is forced to false; mAdLoaded is left unchanged.
			if( !showRecentSection ) {
				adLoaded = false;
			}
			dirtyFlags |= adLoaded ? 0x800000L : 0x400000L;
			adCardVisibility = adLoaded ? View.VISIBLE : View.GONE;
		}

		// Mapping of clicks: the debtor debt card opens the debtor debt list, the debt card the debt
		// list, the contact card the contact list, and the see-all text the debt info list.
		if( ( dirtyFlags & 0x88L ) != 0 ) {
			this.debtorDebtCard.setOnClickListener( debtorDebtListClickListener );
			this.debtCard.setOnClickListener( debtListClickListener );
			this.mContactCard.setOnClickListener( contactListClickListener );
			// seeAllText also gets its visibility from the hasMoreDebtInfo bit below. Its listener and its
			// visibility change independently.
			this.seeAllText.setOnClickListener( debtInfoListClickListener );
		}
		// The debt group views are applied together, so their texts and visibilities always come
		// from the same DebtStats snapshot.
		if( ( dirtyFlags & 0xa0L ) != 0 ) {
			TextViewBindingAdapter.setText( this.mAmountLabel, debtInstallmentText );
			TextViewBindingAdapter.setText( this.mDueLabel, debtEndDay );
			TextViewBindingAdapter.setText( this.mPaidLabel, debtCount );
			TextViewBindingAdapter.setText( this.mRemainingLabel, debtStartDay );
			this.mDebtSummaryCard.setVisibility( debtSummaryCardVisibility );
			// The amount is boxed and formatted by TextBindingAdapters.setCurrencyText. It shows 0
			// when there is no debt.
			TextBindingAdapters.setCurrencyText( this.mStatusText, Double.valueOf( debtAmount ) );
			this.mStatusLayout.setVisibility( statusLayoutVisibility );
		}
		// Summary group counterpart of the debt block above, applying the values computed under
		// mask 0x82.
		if( ( dirtyFlags & 0x82L ) != 0 ) {
			this.mDebtorDebtSummaryCard.setVisibility( summaryCountVisibility );
			TextBindingAdapters.setCurrencyText( this.mProgressText, Double.valueOf( summaryAmount ) );
			this.mProgressLayout.setVisibility( summaryDueVisibility );
			TextViewBindingAdapter.setText( this.mInstallmentLabel, summaryInstallmentText );
			TextViewBindingAdapter.setText( this.mTotalLabel, summaryEndDay );
			TextViewBindingAdapter.setText( this.mCountLabel, summaryCount );
			TextViewBindingAdapter.setText( this.mDateLabel, summaryStartDay );
		}
		// Applied as a pair so the two sections stay exclusive after every pass.
		if( ( dirtyFlags & 0x84L ) != 0 ) {
			this.mRecentSection.setVisibility( recentSectionVisibility );
			this.mNoActivitySection.setVisibility( noActivitySectionVisibility );
		}
		if( ( dirtyFlags & 0xc4L ) != 0 ) {
			this.mAdCard.setVisibility( adCardVisibility );
		}
		if( ( dirtyFlags & 0x81L ) != 0 ) {
			this.mNoticeLayout.setVisibility( noticeVisibility );
		}
		// Applied apart from the listener block, so the see-all text can be hidden while it still
		// holds a listener.
		if( ( dirtyFlags & 0x90L ) != 0 ) {
			this.seeAllText.setVisibility( seeAllVisibility );
		}
	}

	/**
	 * Bit 0x40 reaches only the ad card, through mask 0xc4; the recent and no-activity sections
	 * ignore it.
	 */
	@Override
	public void setAdLoaded(boolean adLoaded ) {
		this.mAdLoaded = adLoaded;
		synchronized( this ) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged( 21 );
		super.requestRebind();
	}

	/**
	 * True from construction until the first pass, and again after any setter until the next pass
	 * clears the mask.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized( this ) {
			if( mDirtyFlags != 0 ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Assigns rather than ORs, so leftover setter and branch bits are discarded; the full pass
	 * this triggers makes them unnecessary.
	 */
	public void invalidateAll() {
		synchronized( this ) {
			// 0x80 is part of every mask, so a single pass after this refreshes every bound view.
			mDirtyFlags = 0x80L;
		}
		requestRebind();
	}

	/**
	 * Each listener class forwards a click to one MainMenuNavigator method. bindHandler returns
	 * null for a null handler. onClick relies on a non-null mHandler, and that is the only state
	 * in which executeBindings installs these listeners.
	 */
	public static class DebtInfoListClickListener implements View.OnClickListener {

		/**
		 * Overwritten on every non-null bindHandler call, so views that already hold this instance
		 * follow the new handler without being reinstalled.
		 */
		private MainMenuNavigator mHandler;

		@Override
		public void onClick(View view ) {
			this.mHandler.openDebtInfoList( view );
		}

		public ActivityMainBindingImpl.DebtInfoListClickListener bindHandler(MainMenuNavigator handler ) {
			this.mHandler = handler;
			// executeBindings never calls this with null: with a null handler it skips binding and
			// installs null directly, so mHandler keeps the previous handler while the listener is
			// detached.
			return (handler == null) ? null : this;
		}
	}

	/**
	 * Forwards to openContactList and is installed only on mContactCard.
	 */
	public static class ContactListClickListener implements View.OnClickListener {

		private MainMenuNavigator mHandler;

		@Override
		public void onClick(View view ) {
			this.mHandler.openContactList( view );
		}

		public ActivityMainBindingImpl.ContactListClickListener bindHandler(MainMenuNavigator handler ) {
			this.mHandler = handler;
			return (handler == null) ? null : this;
		}
	}

	/**
	 * Forwards to openDebtorDebtList and is installed only on debtorDebtCard.
	 */
	public static class DebtorDebtListClickListener implements View.OnClickListener {

		private MainMenuNavigator mHandler;

		@Override
		public void onClick(View view ) {
			this.mHandler.openDebtorDebtList( view );
		}

		public ActivityMainBindingImpl.DebtorDebtListClickListener bindHandler(MainMenuNavigator handler ) {
			this.mHandler = handler;
			return (handler == null) ? null : this;
		}
	}

	/**
	 * Forwards to openDebtList and is installed only on debtCard.
	 */
	public static class DebtListClickListener implements View.OnClickListener {

		private MainMenuNavigator mHandler;

		@Override
		public void onClick(View view ) {
			this.mHandler.openDebtList( view );
		}

		public ActivityMainBindingImpl.DebtListClickListener bindHandler(MainMenuNavigator handler ) {
			this.mHandler = handler;
			return (handler == null) ? null : this;
		}
	}
}
