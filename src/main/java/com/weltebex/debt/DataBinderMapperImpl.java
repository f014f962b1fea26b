/*
 * Turns a layout resource id plus an inflated root view into the matching binding object. A static
 * SparseIntArray translates each R.layout id into a private index from 1 to 51. getDataBinder
 * reads that index, demands a non-null tag on the view, and uses integer division into blocks of
 * 50 to send indexes 1–50 to createBinding and 51 to createTestBinding. Each case builds its
 * binding only when the view tag equals one exact string for that layout, and otherwise throws.
 * Unmapped layouts yield null, as does every call to the array overload, and collectDependencies
 * supplies one further mapper for the library's base adapters.
 */
package com.weltebex.debt;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.weltebex.debt.databinding.ActivityAboutBindingImpl;
import com.weltebex.debt.databinding.ActivityPrivacyPolicyBindingImpl;
import com.weltebex.debt.databinding.BottomSheetDebtorDebtPaymentBindingImpl;
import com.weltebex.debt.databinding.FragmentDebtorDebtListSearchBindingImpl;
import com.weltebex.debt.databinding.ActivityContactFormBindingImpl;
import com.weltebex.debt.databinding.ActivityContactListBindingImpl;
import com.weltebex.debt.databinding.BottomSheetContactCreateLoanBindingImpl;
import com.weltebex.debt.databinding.BottomSheetDebtPaymentBindingImpl;
import com.weltebex.debt.databinding.FragmentDebtDetailBindingImpl;
import com.weltebex.debt.databinding.FragmentDebtDetailInfoBindingImpl;
import com.weltebex.debt.databinding.ActivityContactDetailBindingImpl;
import com.weltebex.debt.databinding.FragmentDebtListUnProcessedBindingImpl;
import com.weltebex.debt.databinding.FragmentDebtorDebtDetailBindingImpl;
import com.weltebex.debt.databinding.ActivityDebtFormBindingImpl;
import com.weltebex.debt.databinding.ActivityDebtInfoListBindingImpl;
import com.weltebex.debt.databinding.AdapterDebtInfoBindingImpl;
import com.weltebex.debt.databinding.AdapterContactBindingImpl;
import com.weltebex.debt.databinding.AdapterDebtBindingImpl;
import com.weltebex.debt.databinding.FragmentDebtorDebtListInstallmentBindingImpl;
import com.weltebex.debt.databinding.FragmentDebtorDebtListPaidBindingImpl;
import com.weltebex.debt.databinding.FragmentDebtListPaidBindingImpl;
import com.weltebex.debt.databinding.FragmentDebtListInstallmentBindingImpl;
import com.weltebex.debt.databinding.BottomSheetDebtActionsBindingImpl;
import com.weltebex.debt.databinding.AdapterContactSelectionBindingImpl;
import com.weltebex.debt.databinding.FragmentDebtListSearchBindingImpl;
import com.weltebex.debt.databinding.FragmentContactDebtBindingImpl;
import com.weltebex.debt.databinding.ActivityDebtDetailBindingImpl;
import com.weltebex.debt.databinding.BottomSheetDebtorDebtActionsBindingImpl;
import com.weltebex.debt.databinding.ActivityDebtorDebtFormBindingImpl;
import com.weltebex.debt.databinding.FragmentDebtorDebtDetailInfoBindingImpl;
import com.weltebex.debt.databinding.AdapterDebtorDebtBindingImpl;
import com.weltebex.debt.databinding.ActivityDebtorDebtDetailBindingImpl;
import com.weltebex.debt.databinding.FragmentContactDebtorDebtBindingImpl;
import com.weltebex.debt.databinding.FragmentDebtorDebtListUnProcessedBindingImpl;
import com.weltebex.debt.databinding.ActivityLanguageBindingImpl;
import com.weltebex.debt.databinding.ActivityMainBindingImpl;
import com.weltebex.debt.databinding.ActivityDebtListBindingImpl;
import com.weltebex.debt.databinding.ActivityDebtorDebtListBindingImpl;
import com.weltebex.debt.databinding.FanNativeBindingImpl;
import com.weltebex.debt.databinding.FanNativeContainerBindingImpl;
import com.weltebex.debt.databinding.AdapterPaymentBindingImpl;
import com.weltebex.debt.databinding.FragmentDebtorDebtDetailInstallmentListBindingImpl;
import com.weltebex.debt.databinding.FragmentDebtDetailInstallmentListBindingImpl;
import com.weltebex.debt.databinding.BottomSheetContactListBindingImpl;
import com.weltebex.debt.databinding.ActivitySearchBindingImpl;
import com.weltebex.debt.databinding.TestBindingImpl;
import com.weltebex.debt.databinding.BottomSheetDebtSortBindingImpl;
import com.weltebex.debt.databinding.BottomSheetContactSortBindingImpl;
import com.weltebex.debt.databinding.BottomSheetDebtorDebtSortBindingImpl;
import com.weltebex.debt.databinding.ActivityReportDebtBindingImpl;
import com.weltebex.debt.databinding.BottomSheetContactActionsBindingImpl;
import com.weltebex.debt.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-instance state; every lookup reads the static table, so any instance gives the same
 * answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as a layout it does not handle. A constant of 0 would make its layout
   * unreachable. The numbering follows the alphabetical order of the layout resource names, from
   * activity_about at 1 to test at 51.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYCONTACTDETAIL = 2;

  private static final int LAYOUT_ACTIVITYCONTACTFORM = 3;

  private static final int LAYOUT_ACTIVITYCONTACTLIST = 4;

  private static final int LAYOUT_ACTIVITYDEBTDETAIL = 5;

  private static final int LAYOUT_ACTIVITYDEBTFORM = 6;

  private static final int LAYOUT_ACTIVITYDEBTINFOLIST = 7;

  private static final int LAYOUT_ACTIVITYDEBTLIST = 8;

  private static final int LAYOUT_ACTIVITYDEBTORDEBTDETAIL = 9;

  private static final int LAYOUT_ACTIVITYDEBTORDEBTFORM = 10;

  private static final int LAYOUT_ACTIVITYDEBTORDEBTLIST = 11;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 12;

  /**
   * Each constant must be unique and must appear both in the static table and as a case label in
   * one of the two create methods. A constant that is put in the table but has no case in its
   * switch makes getDataBinder return null for that layout instead of a binding.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 14;

  private static final int LAYOUT_ACTIVITYREPORTDEBT = 15;

  private static final int LAYOUT_ACTIVITYSEARCH = 16;

  private static final int LAYOUT_ADAPTERCONTACT = 17;

  private static final int LAYOUT_ADAPTERCONTACTSELECTION = 18;

  private static final int LAYOUT_ADAPTERDEBT = 19;

  private static final int LAYOUT_ADAPTERDEBTINFO = 20;

  private static final int LAYOUT_ADAPTERDEBTORDEBT = 21;

  private static final int LAYOUT_ADAPTERPAYMENT = 22;

  private static final int LAYOUT_BOTTOMSHEETCONTACTACTIONS = 23;

  private static final int LAYOUT_BOTTOMSHEETCONTACTCREATELOAN = 24;

  private static final int LAYOUT_BOTTOMSHEETCONTACTLIST = 25;

  private static final int LAYOUT_BOTTOMSHEETCONTACTSORT = 26;

  private static final int LAYOUT_BOTTOMSHEETDEBTACTIONS = 27;

  private static final int LAYOUT_BOTTOMSHEETDEBTPAYMENT = 28;

  private static final int LAYOUT_BOTTOMSHEETDEBTSORT = 29;

  private static final int LAYOUT_BOTTOMSHEETDEBTORDEBTACTIONS = 30;

  private static final int LAYOUT_BOTTOMSHEETDEBTORDEBTPAYMENT = 31;

  private static final int LAYOUT_BOTTOMSHEETDEBTORDEBTSORT = 32;

  private static final int LAYOUT_FANNATIVE = 33;

  private static final int LAYOUT_FANNATIVECONTAINER = 34;

  private static final int LAYOUT_FRAGMENTCONTACTDEBT = 35;

  private static final int LAYOUT_FRAGMENTCONTACTDEBTORDEBT = 36;

  private static final int LAYOUT_FRAGMENTDEBTDETAIL = 37;

  private static final int LAYOUT_FRAGMENTDEBTDETAILINFO = 38;

  private static final int LAYOUT_FRAGMENTDEBTDETAILINSTALLMENTLIST = 39;

  private static final int LAYOUT_FRAGMENTDEBTLISTINSTALLMENT = 40;

  private static final int LAYOUT_FRAGMENTDEBTLISTPAID = 41;

  private static final int LAYOUT_FRAGMENTDEBTLISTSEARCH = 42;

  private static final int LAYOUT_FRAGMENTDEBTLISTUNPROCESSED = 43;

  private static final int LAYOUT_FRAGMENTDEBTORDEBTDETAIL = 44;

  private static final int LAYOUT_FRAGMENTDEBTORDEBTDETAILINFO = 45;

  private static final int LAYOUT_FRAGMENTDEBTORDEBTDETAILINSTALLMENTLIST = 46;

  private static final int LAYOUT_FRAGMENTDEBTORDEBTLISTINSTALLMENT = 47;

  private static final int LAYOUT_FRAGMENTDEBTORDEBTLISTPAID = 48;

  private static final int LAYOUT_FRAGMENTDEBTORDEBTLISTSEARCH = 49;

  /**
   * 50 is the last index the first dispatch block accepts, since (50 - 1) / 50 = 0, so it still
   * goes to createBinding.
   */
  private static final int LAYOUT_FRAGMENTDEBTORDEBTLISTUNPROCESSED = 50;

  /**
   * Index 51 is the first of the second block, since (51 - 1) / 50 = 1, which is why test is
   * handled in createTestBinding rather than in createBinding. Any further index from 52 to 100
   * would also land in that block and would need its case in createTestBinding.
   */
  private static final int LAYOUT_TEST = 51;

  /**
   * Sized for the 51 entries put below, so the array need not grow while the static block fills
   * it. Keys are R.layout resource ids and values are the private indexes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Filled once during class initialization; after this block the table is only read. Two put
    // calls with the same R.layout key would keep only the later index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_detail, LAYOUT_ACTIVITYCONTACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_form, LAYOUT_ACTIVITYCONTACTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_list, LAYOUT_ACTIVITYCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debt_detail, LAYOUT_ACTIVITYDEBTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debt_form, LAYOUT_ACTIVITYDEBTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debt_info_list, LAYOUT_ACTIVITYDEBTINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debt_list, LAYOUT_ACTIVITYDEBTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debtor_debt_detail, LAYOUT_ACTIVITYDEBTORDEBTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debtor_debt_form, LAYOUT_ACTIVITYDEBTORDEBTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debtor_debt_list, LAYOUT_ACTIVITYDEBTORDEBTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_debt, LAYOUT_ACTIVITYREPORTDEBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    // Adapter, bottom sheet and fragment layouts go into the same table as activities; only the
    // index decides which switch case builds the binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_contact, LAYOUT_ADAPTERCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_contact_selection, LAYOUT_ADAPTERCONTACTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_debt, LAYOUT_ADAPTERDEBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_debt_info, LAYOUT_ADAPTERDEBTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_debtor_debt, LAYOUT_ADAPTERDEBTORDEBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_payment, LAYOUT_ADAPTERPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_contact_actions, LAYOUT_BOTTOMSHEETCONTACTACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_contact_create_loan, LAYOUT_BOTTOMSHEETCONTACTCREATELOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_contact_list, LAYOUT_BOTTOMSHEETCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_contact_sort, LAYOUT_BOTTOMSHEETCONTACTSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_debt_actions, LAYOUT_BOTTOMSHEETDEBTACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_debt_payment, LAYOUT_BOTTOMSHEETDEBTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_debt_sort, LAYOUT_BOTTOMSHEETDEBTSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_debtor_debt_actions, LAYOUT_BOTTOMSHEETDEBTORDEBTACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_debtor_debt_payment, LAYOUT_BOTTOMSHEETDEBTORDEBTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_debtor_debt_sort, LAYOUT_BOTTOMSHEETDEBTORDEBTSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fan_native, LAYOUT_FANNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fan_native_container, LAYOUT_FANNATIVECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_debt, LAYOUT_FRAGMENTCONTACTDEBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_debtor_debt, LAYOUT_FRAGMENTCONTACTDEBTORDEBT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debt_detail, LAYOUT_FRAGMENTDEBTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debt_detail_info, LAYOUT_FRAGMENTDEBTDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debt_detail_installment_list, LAYOUT_FRAGMENTDEBTDETAILINSTALLMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debt_list_installment, LAYOUT_FRAGMENTDEBTLISTINSTALLMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debt_list_paid, LAYOUT_FRAGMENTDEBTLISTPAID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debt_list_search, LAYOUT_FRAGMENTDEBTLISTSEARCH);
    // The resource name uses un_processed while the constant reads UNPROCESSED; the two are linked
    // only by this put call and by the matching case label.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debt_list_un_processed, LAYOUT_FRAGMENTDEBTLISTUNPROCESSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debtor_debt_detail, LAYOUT_FRAGMENTDEBTORDEBTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debtor_debt_detail_info, LAYOUT_FRAGMENTDEBTORDEBTDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debtor_debt_detail_installment_list, LAYOUT_FRAGMENTDEBTORDEBTDETAILINSTALLMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debtor_debt_list_installment, LAYOUT_FRAGMENTDEBTORDEBTLISTINSTALLMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debtor_debt_list_paid, LAYOUT_FRAGMENTDEBTORDEBTLISTPAID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debtor_debt_list_search, LAYOUT_FRAGMENTDEBTORDEBTLISTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_debtor_debt_list_un_processed, LAYOUT_FRAGMENTDEBTORDEBTLISTUNPROCESSED);
    // The only layout whose index exceeds 50, so its binding is built through createTestBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test, LAYOUT_TEST);
  }

  /**
   * Handles indexes 1 through 50. For each one it compares the view tag against one fixed string
   * and constructs the matching BindingImpl from the given component and view. A tag of the wrong
   * value or type ends in IllegalArgumentException carrying the received tag, and an index with no
   * case falls through to null.
   */
  private final ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // The string literal is the receiver of equals, so a tag that is not a String simply
        // compares unequal and reaches the throw below instead of failing with ClassCastException.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(bindingComponent, view);
        }
        // The tag cannot be null here because getDataBinder rejects a null tag before dispatching;
        // the message appends the tag's string form so a mismatched layout can be identified.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTDETAIL: {
        if ("layout/activity_contact_detail_0".equals(tag)) {
          return new ActivityContactDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONTACTFORM: {
        if ("layout/activity_contact_form_0".equals(tag)) {
          return new ActivityContactFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_form is invalid. Received: " + tag);
      }
      // Every case block either returns or throws, so control never falls through from one
      // layout's case into the next.
      case  LAYOUT_ACTIVITYCONTACTLIST: {
        if ("layout/activity_contact_list_0".equals(tag)) {
          return new ActivityContactListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_contact_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBTDETAIL: {
        if ("layout/activity_debt_detail_0".equals(tag)) {
          return new ActivityDebtDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_debt_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBTFORM: {
        if ("layout/activity_debt_form_0".equals(tag)) {
          return new ActivityDebtFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_debt_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBTINFOLIST: {
        if ("layout/activity_debt_info_list_0".equals(tag)) {
          return new ActivityDebtInfoListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_debt_info_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBTLIST: {
        if ("layout/activity_debt_list_0".equals(tag)) {
          return new ActivityDebtListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_debt_list is invalid. Received: " + tag);
      }
      // The debtor-debt activities take indexes 9 to 11, directly after the debt ones, because the
      // numbering follows resource-name order. Their tag strings and binding classes differ from
      // the debt variants, so a view from one can never produce the other's binding.
      case  LAYOUT_ACTIVITYDEBTORDEBTDETAIL: {
        if ("layout/activity_debtor_debt_detail_0".equals(tag)) {
          return new ActivityDebtorDebtDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_debtor_debt_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBTORDEBTFORM: {
        if ("layout/activity_debtor_debt_form_0".equals(tag)) {
          return new ActivityDebtorDebtFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_debtor_debt_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBTORDEBTLIST: {
        if ("layout/activity_debtor_debt_list_0".equals(tag)) {
          return new ActivityDebtorDebtListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_debtor_debt_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGE: {
        if ("layout/activity_language_0".equals(tag)) {
          return new ActivityLanguageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
      }
      // Worked example: R.layout.activity_main maps to 13 in the table, and (13 - 1) / 50 = 0
      // selects createBinding. This case then matches, and a root view tagged
      // "layout/activity_main_0" yields an ActivityMainBindingImpl. Any other tag throws.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
        if ("layout/activity_privacy_policy_0".equals(tag)) {
          return new ActivityPrivacyPolicyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTDEBT: {
        if ("layout/activity_report_debt_0".equals(tag)) {
          return new ActivityReportDebtBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_debt is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      // Each adapter layout's root view must carry its own exact tag; inflating adapter_contact
      // and tagging it with another layout's string lands here and throws.
      case  LAYOUT_ADAPTERCONTACT: {
        if ("layout/adapter_contact_0".equals(tag)) {
          return new AdapterContactBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCONTACTSELECTION: {
        if ("layout/adapter_contact_selection_0".equals(tag)) {
          return new AdapterContactSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_contact_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDEBT: {
        if ("layout/adapter_debt_0".equals(tag)) {
          return new AdapterDebtBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_debt is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDEBTINFO: {
        if ("layout/adapter_debt_info_0".equals(tag)) {
          return new AdapterDebtInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_debt_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDEBTORDEBT: {
        if ("layout/adapter_debtor_debt_0".equals(tag)) {
          return new AdapterDebtorDebtBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_debtor_debt is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPAYMENT: {
        if ("layout/adapter_payment_0".equals(tag)) {
          return new AdapterPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for adapter_payment is invalid. Received: " + tag);
      }
      // Bottom sheet layouts take indexes 23 to 32 and follow the same exact-tag rule as the
      // screens above.
      case  LAYOUT_BOTTOMSHEETCONTACTACTIONS: {
        if ("layout/bottom_sheet_contact_actions_0".equals(tag)) {
          return new BottomSheetContactActionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_contact_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCONTACTCREATELOAN: {
        if ("layout/bottom_sheet_contact_create_loan_0".equals(tag)) {
          return new BottomSheetContactCreateLoanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_contact_create_loan is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCONTACTLIST: {
        if ("layout/bottom_sheet_contact_list_0".equals(tag)) {
          return new BottomSheetContactListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_contact_list is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCONTACTSORT: {
        if ("layout/bottom_sheet_contact_sort_0".equals(tag)) {
          return new BottomSheetContactSortBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_contact_sort is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETDEBTACTIONS: {
        if ("layout/bottom_sheet_debt_actions_0".equals(tag)) {
          return new BottomSheetDebtActionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_debt_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETDEBTPAYMENT: {
        if ("layout/bottom_sheet_debt_payment_0".equals(tag)) {
          return new BottomSheetDebtPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_debt_payment is invalid. Received: " + tag);
      }
      // The three sort sheets (contact, debt and debtor debt) are separate layouts with separate
      // indexes and binding classes, even though their names differ only in the middle part.
      case  LAYOUT_BOTTOMSHEETDEBTSORT: {
        if ("layout/bottom_sheet_debt_sort_0".equals(tag)) {
          return new BottomSheetDebtSortBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_debt_sort is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETDEBTORDEBTACTIONS: {
        if ("layout/bottom_sheet_debtor_debt_actions_0".equals(tag)) {
          return new BottomSheetDebtorDebtActionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_debtor_debt_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETDEBTORDEBTPAYMENT: {
        if ("layout/bottom_sheet_debtor_debt_payment_0".equals(tag)) {
          return new BottomSheetDebtorDebtPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_debtor_debt_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETDEBTORDEBTSORT: {
        if ("layout/bottom_sheet_debtor_debt_sort_0".equals(tag)) {
          return new BottomSheetDebtorDebtSortBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_debtor_debt_sort is invalid. Received: " + tag);
      }
      // The fan_native layouts at 33 and 34 are handled like any other entry; there is no special
      // path for them in this mapper.
      case  LAYOUT_FANNATIVE: {
        if ("layout/fan_native_0".equals(tag)) {
          return new FanNativeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fan_native is invalid. Received: " + tag);
      }
      case  LAYOUT_FANNATIVECONTAINER: {
        if ("layout/fan_native_container_0".equals(tag)) {
          return new FanNativeContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fan_native_container is invalid. Received: " + tag);
      }
      // The contact-debt and contact-debtor-debt fragments (35 and 36) are distinct entries, each
      // with its own tag string.
      case  LAYOUT_FRAGMENTCONTACTDEBT: {
        if ("layout/fragment_contact_debt_0".equals(tag)) {
          return new FragmentContactDebtBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_debt is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTDEBTORDEBT: {
        if ("layout/fragment_contact_debtor_debt_0".equals(tag)) {
          return new FragmentContactDebtorDebtBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_debtor_debt is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBTDETAIL: {
        if ("layout/fragment_debt_detail_0".equals(tag)) {
          return new FragmentDebtDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debt_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBTDETAILINFO: {
        if ("layout/fragment_debt_detail_info_0".equals(tag)) {
          return new FragmentDebtDetailInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debt_detail_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBTDETAILINSTALLMENTLIST: {
        if ("layout/fragment_debt_detail_installment_list_0".equals(tag)) {
          return new FragmentDebtDetailInstallmentListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debt_detail_installment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBTLISTINSTALLMENT: {
        if ("layout/fragment_debt_list_installment_0".equals(tag)) {
          return new FragmentDebtListInstallmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debt_list_installment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBTLISTPAID: {
        if ("layout/fragment_debt_list_paid_0".equals(tag)) {
          return new FragmentDebtListPaidBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debt_list_paid is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBTLISTSEARCH: {
        if ("layout/fragment_debt_list_search_0".equals(tag)) {
          return new FragmentDebtListSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debt_list_search is invalid. Received: " + tag);
      }
      // The expected tag keeps the resource spelling un_processed, not the constant's spelling,
      // because the comparison is against the view's tag text.
      case  LAYOUT_FRAGMENTDEBTLISTUNPROCESSED: {
        if ("layout/fragment_debt_list_un_processed_0".equals(tag)) {
          return new FragmentDebtListUnProcessedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debt_list_un_processed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBTORDEBTDETAIL: {
        if ("layout/fragment_debtor_debt_detail_0".equals(tag)) {
          return new FragmentDebtorDebtDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debtor_debt_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBTORDEBTDETAILINFO: {
        if ("layout/fragment_debtor_debt_detail_info_0".equals(tag)) {
          return new FragmentDebtorDebtDetailInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debtor_debt_detail_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBTORDEBTDETAILINSTALLMENTLIST: {
        if ("layout/fragment_debtor_debt_detail_installment_list_0".equals(tag)) {
          return new FragmentDebtorDebtDetailInstallmentListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debtor_debt_detail_installment_list is invalid. Received: " + tag);
      }
      // The debtor-debt list fragments occupy 47 to 50 and mirror the debt list fragments at 40 to
      // 43 case for case.
      case  LAYOUT_FRAGMENTDEBTORDEBTLISTINSTALLMENT: {
        if ("layout/fragment_debtor_debt_list_installment_0".equals(tag)) {
          return new FragmentDebtorDebtListInstallmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debtor_debt_list_installment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBTORDEBTLISTPAID: {
        if ("layout/fragment_debtor_debt_list_paid_0".equals(tag)) {
          return new FragmentDebtorDebtListPaidBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debtor_debt_list_paid is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBTORDEBTLISTSEARCH: {
        if ("layout/fragment_debtor_debt_list_search_0".equals(tag)) {
          return new FragmentDebtorDebtListSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debtor_debt_list_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBTORDEBTLISTUNPROCESSED: {
        if ("layout/fragment_debtor_debt_list_un_processed_0".equals(tag)) {
          return new FragmentDebtorDebtListUnProcessedBindingImpl(bindingComponent, view);
        }
        // Last case of this switch; index 50 is the highest value the first block can receive.
        throw new IllegalArgumentException("The tag for fragment_debtor_debt_list_un_processed is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case here. getDataBinder sends only 1–50 to this method,
    // and every one of those has a case, so with the current table this line is not reached.
    return null;
  }

  /**
   * Second dispatch block, covering indexes 51 to 100 by getDataBinder's division. Only 51 has a
   * case here, and it follows the same exact-tag rule as createBinding.
   */
  private final ViewDataBinding createTestBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_TEST: {
        // As above, a non-String or differently spelled tag falls through to the
        // IllegalArgumentException rather than building a TestBindingImpl.
        if ("layout/test_0".equals(tag)) {
          return new TestBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for test is invalid. Received: " + tag);
      }
    }
    // Returned for indexes 52 to 100, none of which the table currently produces.
    return null;
  }

  /**
   * Single-root overload. It looks up the private index, insists on a tag, and then picks the
   * create method by block. It returns null rather than throwing when the layout id is unknown, so
   * callers must be ready for null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id that is not in the table, including 0, gives SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Guards against that 0 default. Only mapped layouts reach the tag check, so an unmapped view
    // without a tag returns null instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked before dispatch, so a mapped layout whose view carries no tag fails here with
      // RuntimeException rather than with IllegalArgumentException in a case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are dispatched in groups of 50.
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers indexes 1 to 50; for example, index 13 gives (13 - 1) / 50 = 0 and goes
        // to createBinding.
        case 0: {
          return createBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 1 covers 51 to 100; index 51 gives (51 - 1) / 50 = 1 and goes to
        // createTestBinding. An index above 100 would give 2 or more, match neither case, and drop
        // to the final null.
        case 1: {
          return createTestBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unmapped layout ids and for any block number other than 0 or 1.
    return null;
  }

  /**
   * Accepts several root views for one layout. It returns null on every path, even for mapped
   * layouts; its only other effect is a RuntimeException when the first view of a mapped layout
   * has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so neither NullPointerException
    // nor ArrayIndexOutOfBoundsException can occur here.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and the same rule that 0 means unmapped as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Mapped and unmapped layouts both end here with null once any tag check has passed.
    return null;
  }

  /**
   * Lists the other mappers to consult alongside this one. Here there is exactly one, the base
   * adapters mapper from the data binding library, and a new list and instance are created on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
