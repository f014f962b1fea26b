/*
 * Binds the language screen. setLanguage and setViewModel store their value, mark a dirty bit
 * under the lock and request a rebind, and executeBindings later checks the matching button.
 * Clicks go the other way: they pass from the two ItemClickListener instances into onItemClick,
 * which hands the chosen language to the view model without touching mLanguage. The checked states
 * on this binding therefore change only when setLanguage is called again. mDirtyFlags is the only
 * state that the setters and executeBindings share.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.weltebex.debt.ui.listener.ItemClickListener;
import com.weltebex.debt.lite.R;
import com.weltebex.debt.viewmodel.SettingLanguageViewModel;

/**
 * Handles clicks on both buttons through ItemClickHandler. Position 1 stands for English and
 * position 2 for Indonesian.
 */
public class ActivityLanguageBindingImpl extends ActivityLanguageBinding implements ItemClickListener.ItemClickHandler {

	/**
	 * There are no included layouts, so mapBindings receives null for them.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Only the radio group is found by id (slot 3). Slots 0 to 2 are found by tag, and the
		// constructor clears those tags.
		sViewsWithIds.put(R.id.radio_group_lang, 3);
	}
	private final RelativeLayout mRootLayout;
	private final View.OnClickListener mEnglishClickListener;
	private final View.OnClickListener mIndonesianClickListener;

	/**
	 * Every bit starts set, so hasPendingBindings is true from construction; the constructor's
	 * invalidateAll then replaces the mask with 0x4.
	 */
	private long mDirtyFlags = -1;

	public ActivityLanguageBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ActivityLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is the root layout, 1 and 2 are the English and Indonesian buttons, and 3 is the
		// radio group; swapping 1 and 2 would wire each button to the other language.
		super(bindingComponent, root, 0,
				(RadioGroup) bindings[ 3 ],
				(RadioButton) bindings[ 1 ],
				(RadioButton) bindings[ 2 ] );
		this.mRootLayout = (RelativeLayout) bindings[ 0 ];
		this.mRootLayout.setTag( null );
		this.englishButton.setTag( null );
		this.indonesianButton.setTag( null );

		setRootTag( root );
		// These positions, 1 and 2, must match the cases in onItemClick.
		this.mEnglishClickListener = new ItemClickListener( this, 1 );
		this.mIndonesianClickListener = new ItemClickListener( this, 2 );
		// Runs after both listeners are assigned, and the first pass installs those listeners
		// under bit 0x4.
		invalidateAll();
	}

	@Override
	public final void onItemClick(int sourceId, View view ) {
		// Any other sourceId is ignored. If there is no view model, the click does nothing.
		switch( sourceId ) {
		case 1 :
			if( this.mViewModel != null ) {
				this.mViewModel.setLanguage(SettingLanguageViewModel.Language.en);
			}
			break;
		case 2 :
			if( this.mViewModel != null ) {
				this.mViewModel.setLanguage(SettingLanguageViewModel.Language.id);
			}
			break;
		}
	}

	@Override
	public void setLanguage(SettingLanguageViewModel.Language language ) {
		this.mLanguage = language;
		synchronized( this ) {
			// Bit 0x2 is the language, 0x1 is the view model and 0x4 is a full invalidation. The
			// checked states only depend on the mask 0x6, so setting the view model alone changes
			// no view.
			mDirtyFlags |= 0x2L;
		}
		// requestRebind only schedules the pass, so the buttons change when executeBindings runs,
		// not inside this call.
		notifyPropertyChanged( 4 );
		super.requestRebind();
	}

	@Override
	public void setViewModel(SettingLanguageViewModel viewModel ) {
		this.mViewModel = viewModel;
		synchronized( this ) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged( 18 );
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Takes and clears the mask in one locked step, so a setter that runs during the pass
		// leaves its bit for the next pass instead of losing it.
		synchronized( this ) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		SettingLanguageViewModel viewModel = mViewModel;
		SettingLanguageViewModel.Language language = mLanguage;
		boolean hasLanguage = false;
		boolean isLanguageEN = false;
		boolean isLanguageID = false;

		// the extra dirty bits record which branch each condition took
		if( ( dirtyFlags & 0x6L ) != 0 ) {
			hasLanguage = language != null;
			// Example: if language is null, 0x80 and 0x200 are added, no equals check runs, and
			// both buttons end up unchecked.
			dirtyFlags |= hasLanguage ? 0x100L | 0x400L : 0x80L | 0x200L;
		}
		// Example: language en adds 0x100 and 0x400, so isLanguageEN becomes true and isLanguageID
		// false, which leaves the English button checked and the Indonesian one unchecked.
		if( ( dirtyFlags & 0x400L ) != 0 && language != null ) {
			isLanguageEN = language.equals(SettingLanguageViewModel.Language.en);
		}
		if( ( dirtyFlags & 0x100L ) != 0 && language != null ) {
			isLanguageID = language.equals(SettingLanguageViewModel.Language.id);
		}
		if( ( dirtyFlags & 0x6L ) != 0 ) {
			// With no language, neither button is checked.
			if( !hasLanguage ) {
				isLanguageID = false;
				isLanguageEN = false;
			}
			dirtyFlags |= isLanguageID ? 0x10L : 0x8L;
			dirtyFlags |= isLanguageEN ? 0x40L : 0x20L;
		}

		if( ( dirtyFlags & 0x6L ) != 0 ) {
			CompoundButtonBindingAdapter.setChecked( this.englishButton, isLanguageEN );
			CompoundButtonBindingAdapter.setChecked( this.indonesianButton, isLanguageID );
		}
		// The click listeners are final fields, so they only need installing on a full
		// invalidation.
		if( ( dirtyFlags & 0x4L ) != 0 ) {
			this.englishButton.setOnClickListener( mEnglishClickListener );
			this.indonesianButton.setOnClickListener( mIndonesianClickListener );
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized( this ) {
			// True until the first pass after construction, and again after any setter, since both
			// leave a non-zero mask.
			if( mDirtyFlags != 0 ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Assigns rather than ORs, so pending bits are dropped; nothing is lost because no mask tests
	 * bit 0x1 and 0x4 covers the rest.
	 */
	public void invalidateAll() {
		synchronized( this ) {
			// 0x4 is also inside the mask 0x6, so a full invalidation re-applies the checked
			// states as well.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}
}
