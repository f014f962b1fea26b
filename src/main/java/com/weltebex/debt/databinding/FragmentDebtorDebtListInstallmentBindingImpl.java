/*
 * Drives one view, the empty-state container, from the emptyState flag. setEmptyState stores the
 * flag, sets bit 0x1 under the lock and requests a rebind. executeBindings takes and clears the
 * bits and, when 0x1 or 0x2 is set, maps the flag to a visibility. The constructor picks views
 * from fixed binding slots and ends with invalidateAll, so the first pass always applies
 * visibility.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.weltebex.debt.lite.R;

/**
 * Shows emptyContainer only while emptyState is true; bits 0x1 emptyState, 0x2 everything, 0x4 and 0x8 the
 * branch taken.
 */
public class FragmentDebtorDebtListInstallmentBindingImpl extends FragmentDebtorDebtListInstallmentBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		// Puts the RecyclerView into slot 2, the slot passed to the base constructor.
		viewsWithIds.put(R.id.debt_list, 2);
	}
	/**
	 * All ones until the constructor's invalidateAll sets 0x2.
	 */
	private long dirtyFlags = -1L;
	private final NestedScrollView scrollView;
	private final LinearLayout emptyContainer;

	public FragmentDebtorDebtListInstallmentBindingImpl(DataBindingComponent bindingComponent, View view) {
		// 3 slots cover indices 0 to 2.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includedLayouts, viewsWithIds));
	}
	private FragmentDebtorDebtListInstallmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Zero local observable fields, so onFieldChange always returns false.
		super(bindingComponent, view, 0
			, (RecyclerView) bindings[2]
			);
		this.scrollView = (NestedScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.emptyContainer = (LinearLayout) bindings[1];
		this.emptyContainer.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void setEmptyState(boolean emptyState) {
		this.emptyState = emptyState;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		// Listeners on this binding are told of property id 20 before the pass is scheduled.
		notifyPropertyChanged(20);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Read once so the visibility and the branch bits agree within a pass.
		boolean emptyState = this.emptyState;
		int emptyStateViewVISIBLEViewGONE = 0;

		// The 0x8 and 0x4 bits record the branch in the local copy only; the stored flags were
		// already cleared.
		if ((dirtyFlags & 0x3L) != 0) {
			if(emptyState) {
					dirtyFlags |= 0x8L;
			}
			else {
					dirtyFlags |= 0x4L;
			}
			// GONE rather than INVISIBLE, so a hidden list takes no layout space.
			emptyStateViewVISIBLEViewGONE = emptyState ? android.view.View.VISIBLE : android.view.View.GONE;
		}
		// For example, setEmptyState(true) leaves flags at 0x1, so the container becomes VISIBLE;
		// a later invalidateAll with the flag still true shows it again.
		if ((dirtyFlags & 0x3L) != 0) {
			this.emptyContainer.setVisibility(emptyStateViewVISIBLEViewGONE);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	public void invalidateAll() {
		synchronized(this) {
			// 0x2 falls inside mask 0x3; with emptyState still at its default false, the first bind
			// hides the layout unless setEmptyState(true) came first.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
}
