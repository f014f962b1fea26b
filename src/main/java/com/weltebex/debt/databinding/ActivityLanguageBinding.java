/*
 * Holds the views and bound state for the language screen. The radio group and the two buttons are
 * fixed at construction, while the view model and the selected language can be replaced later
 * through the two abstract setters, which a subclass implements.
 */
package com.weltebex.debt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltebex.debt.viewmodel.SettingLanguageViewModel;

/**
 * Base for the language setting layout. It exposes the radio group and both buttons, and holds the
 * view model and the selected language that subclasses read when binding.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {

	/**
	 * Both protected fields stay null until the matching setter runs, so a subclass that binds
	 * before then has to handle null.
	 */
	protected SettingLanguageViewModel mViewModel;
	protected SettingLanguageViewModel.Language mLanguage;
	public final RadioGroup languageGroup;
	public final RadioButton englishButton;
	public final RadioButton indonesianButton;

	protected ActivityLanguageBinding(DataBindingComponent bindingComponent,
									   View floatView,
									   int floatIndex,
									   RadioGroup languageGroup,
									   RadioButton englishButton,
									   RadioButton indonesianButton ) {
		// floatView and floatIndex go to the ViewDataBinding constructor unchanged.
		super( bindingComponent, floatView, floatIndex );
		this.languageGroup = languageGroup;
		this.englishButton = englishButton;
		this.indonesianButton = indonesianButton;
	}

	public abstract void setViewModel(SettingLanguageViewModel viewModel);
	public abstract void setLanguage(SettingLanguageViewModel.Language language);
}
