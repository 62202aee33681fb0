/*
 * Maps Android layout resource ids to the generated data-binding classes for this app's layouts. A
 * static SparseIntArray turns each layout id, whether it comes from StringIds or from R.layout,
 * into an internal number between 1 and 231, and several layout ids can share one number.
 * getDataBinder looks that number up, checks that the root view carries a tag, and then calls one
 * of five factory methods, each owning a block of fifty numbers. Inside a factory, the case for
 * that number compares the tag with fixed "layout/<name>_0" strings and either builds the matching
 * binding or throws. A second getDataBinder overload builds a binding from an array of root views,
 * and collectDependencies adds the base-adapters mapper from the data binding library.
 */
package com.bp.bpmenz;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityWbcpasscodeBindingImpl;
import app.databinding.SingleFrameBinding2;
import app.databinding.UberBinding;
import app.databinding.ActivityAddPromotionBinding;
import app.databinding.DetailCardBinding;
import app.databinding.CustomCheckboxBinding;
import app.databinding.RecyclerBinding2;
import app.databinding.BottomSheetBinding8;
import app.databinding.PromotionTierBinding;
import app.databinding.WbcStampBinding2;
import app.databinding.CarWashStampBinding2;
import app.databinding.MapScreenFindStationBinding;
import app.databinding.CarWashStampBinding4;
import app.databinding.PromoTileBinding;
import app.databinding.HomeDashboardBinding;
import app.databinding.ActivityTycPromocodeBindingImpl;
import app.databinding.BottomSheetAasfDetailsBindingImpl;
import app.databinding.CountdownSummerScreenBinding;
import app.databinding.QuavoRoFormBinding;
import app.databinding.ThankYouFinishBinding;
import app.databinding.GiftConfirmationBinding;
import app.databinding.BottomSheetWbcDetailsBindingImpl;
import app.databinding.GiftActionBinding;
import app.databinding.ActivityTycGiftFriendNameBindingImpl;
import app.databinding.ShareFriendBinding;
import app.databinding.ThankYouFormBinding;
import app.databinding.PinEntryBinding;
import app.databinding.QuavoRoFormBindingImpl;
import app.databinding.PinEntryBindingImpl;
import app.databinding.TycVerificationFormBinding;
import app.databinding.CalnoLorOptionItemBinding;
import app.databinding.EntryStepBinding;
import app.databinding.ZalnoViaStepBinding;
import app.databinding.ZalnoViaBinding3;
import app.databinding.RewardStepBinding;
import app.databinding.ZalnoViaSubmitBinding;
import app.databinding.ZalnoViaStepBinding2;
import app.databinding.ZalnoViaInfoBinding2;
import app.databinding.GalleryBinding;
import app.databinding.PaymentMethodCardBinding;
import app.databinding.ItemDataBinding;
import app.databinding.DashboardSectionBinding;
import app.databinding.TextOnlyItemBinding;
import app.databinding.MainNavigationBinding;
import app.databinding.ActivitySiteDetailsBindingImpl;
import app.databinding.PumpSelectionBinding;
import app.databinding.AccountScreenBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.ActionCardBinding;
import app.databinding.CurrentOrderTileBinding2;
import app.databinding.OrderStatusTileBinding;
import app.databinding.ConstraintFragmentBinding;
import app.databinding.OrderLineBinding;
import app.databinding.ItemPaymentMethodViewBindingImpl;
import app.databinding.LabelTextBinding;
import app.databinding.FenbeNexHomeBinding;
import app.databinding.SingleContainerBinding;
import app.databinding.RelativeImageBinding;
import app.databinding.FenbeNexPumpBinding;
import app.databinding.CardBinding;
import app.databinding.LinearBindingImpl;
import app.databinding.GuidelineBinding;
import app.databinding.PumpBinding2;
import app.databinding.AccountFormBinding;
import app.databinding.EditTextBinding;
import app.databinding.CardButtonBinding;
import app.databinding.BottomSheetCarWashLoyaltyBindingImpl;
import app.databinding.ListItemBinding;
import app.databinding.ListBinding;
import app.databinding.ActivityThumbsUpBindingImpl;
import app.databinding.ContentBindingImpl;
import app.databinding.GuidelineBindingImpl;
import app.databinding.CustomisationItemViewBindingImpl;
import app.databinding.ActivityWbcedititemBinding;
import app.databinding.GridIconsBinding;
import app.databinding.PumpGreenlightBinding;
import app.databinding.PumpViewBindingImpl;
import app.databinding.ActionBarEditBindingImpl;
import app.databinding.ViewReceiptCarWashBindingImpl;
import app.databinding.RewardsCarWashBinding;
import app.databinding.RewardsWbcBinding;
import app.databinding.IxriMexBinding2;
import app.databinding.ScrollFormBinding;
import app.databinding.ImageFrameBinding;
import app.databinding.SummaryBinding;
import app.databinding.PumpStatusBinding;
import app.databinding.ToggleActionBarBinding;
import app.databinding.ConstraintCardBinding;
import app.databinding.WbcStampBinding4;
import app.databinding.ActivityFeedbackBindingImpl;
import app.databinding.OrdersPaginationBinding;
import app.databinding.NpsFormBinding2;
import app.databinding.MessageCardBinding;
import app.databinding.SingleTextBinding3;
import app.databinding.GuidelineLayoutBinding;
import app.databinding.ActivityNpsBindingImpl;
import app.databinding.FragmentHostBinding;
import app.databinding.PaymentOptionsSheetBinding;
import app.databinding.AddressFormBinding;
import app.databinding.CarWashFreeRewardBinding;
import app.databinding.WbcFreeRewardBinding;
import app.databinding.ActivityWbcKeyTagSettingsBindingImpl;
import app.databinding.HomeBannerBinding;
import app.databinding.RefreshListBinding;
import app.databinding.GuidelineTextBinding4;
import app.databinding.SummaryTextBinding;
import app.databinding.CarWashTileBinding2;
import app.databinding.BottomSheetPaymentMethodSelectionBindingImpl;
import app.databinding.PromoCardBinding;
import app.databinding.ActivityCallbackFormBindingImpl;
import app.databinding.CardBinding2;
import app.databinding.LinearItemBinding;
import app.databinding.CoordinatorBinding;
import app.databinding.CardBinding3;
import app.databinding.OfflineBindingImpl;
import app.databinding.RelativeLayoutBinding;
import app.databinding.GuidelineBinding3;
import app.databinding.ConstraintRootBinding;
import app.databinding.GuidelineTextBinding5;
import app.databinding.ActionBarFlipperBinding;
import app.databinding.EditFormBinding;
import app.databinding.SingleFrameBinding;
import app.databinding.RelativeImagesBinding;
import app.databinding.RewardsHintBinding;
import app.databinding.ToggleGroupBinding2;
import app.databinding.OrderFormBinding;
import app.databinding.CardGridBinding;
import app.databinding.GuidelineTextBinding6;
import app.databinding.SingleTextBinding5;
import app.databinding.GuidelineTextListBinding;
import app.databinding.CarWashMenuItemBindingImpl;
import app.databinding.SimpleButtonBinding;
import app.databinding.PromoCardBinding2;
import app.databinding.WbcMelbeDexBinding;
import app.databinding.TierViewBinding;
import app.databinding.ConstraintTextBinding;
import app.databinding.GuidelineCardBinding2;
import app.databinding.CardBillboardBinding;
import app.databinding.GuidelineTextBinding8;
import app.databinding.SiteIndexItemBinding;
import app.databinding.InputFormBinding;
import app.databinding.DashboardCardsBinding;
import app.databinding.EdrBalanceBinding;
import app.databinding.LoginScreenBinding;
import app.databinding.FourTextBinding;
import app.databinding.RowWbcOrderItemEditableBindingImpl;
import app.databinding.GreenlightCardBinding2;
import app.databinding.GreenlightCardAltBinding2;
import app.databinding.WebLinkTileBinding2;
import app.databinding.RewardDetailBinding;
import app.databinding.TwoLabelBinding2;
import app.databinding.RecyclerBinding;
import app.databinding.TitleFrameBinding;
import app.databinding.ActivityCarwashpasscodeBindingImpl;
import app.databinding.CardSpaceBinding;
import app.databinding.ViewRewardsInterimKeyTagCardViewBindingImpl;
import app.databinding.FenbeNexBinding2;
import app.databinding.ScrollBinding;
import app.databinding.RowWbcOrderItemReadOnlyBindingImpl;
import app.databinding.ContentCardBinding;
import app.databinding.ContentCardAltBinding;
import app.databinding.InfoPanelBinding;
import app.databinding.DetailsFormBinding;
import app.databinding.ListLayoutBinding;
import app.databinding.ReceiptQrBinding;
import app.databinding.ZalnoViaRewardsBinding;
import app.databinding.CardImagesBinding;
import app.databinding.ViewRewardsKeyTagCardViewBindingImpl;
import app.databinding.ActivityWbcpasscodeBinding;
import app.databinding.OdometerScreenBinding;
import app.databinding.ImageTextScreenBinding;
import app.databinding.TransactionItemBinding;
import app.databinding.ActivityCarWashReceiptBindingImpl;
import app.databinding.SettingsBinding;
import app.databinding.SiteSelectBinding;
import app.databinding.CarWashMenuBinding;
import app.databinding.ActivityPurchaseCarWashMenuBindingImpl;
import app.databinding.CarWashVoucherBinding;
import app.databinding.ActivityWbcTransactionReceiptBindingImpl;
import app.databinding.ViewReceiptCarWashTransactionDetailsBindingImpl;
import app.databinding.PaymentMethodBinding;
import app.databinding.BottomSheetLearnCarWashBinding;
import app.databinding.GuidelineScreenBinding;
import app.databinding.GuidelineTextBinding10;
import app.databinding.GuidelineBinding4;
import app.databinding.ViewTierBindingImpl;
import app.databinding.ActivityMyPromotionsBindingImpl;
import app.databinding.RenameBinding;
import app.databinding.ViewRewardsAasfOperatingViewBindingImpl;
import app.databinding.TextPairBinding3;
import app.databinding.RoundelListBinding;
import app.databinding.PaymentIconsBinding;

import app.databinding.FragmentContainerBindingImpl;
import app.res.StringIds;

/**
 * Subclass of the data binding library's DataBinderMapper. getDataBinder returns null for a layout
 * id it does not know, so a caller that consults several mappers can move on to the next one, such
 * as the one returned by collectDependencies. For a layout id it does know, it never returns null
 * quietly on a wrong tag: it throws instead. All state is the static map, filled once when the
 * class loads and only read afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource ids and values are the internal case numbers used by the factory
     * switches. SparseIntArray.get returns 0 for a missing key, and every value put below is 1 or
     * more, so a result of 0 or less means the layout is not handled here. 211 is only the
     * starting capacity; SparseIntArray grows if more entries are put.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(211);

    static {
        // Keys come from two classes, StringIds and R.layout, and the map cares only about the int
        // value. A value may be shared: activity_account and action_bar_layout both map to 1, and
        // case 1 accepts a tag from either one, building AccountScreenBinding in both branches. If
        // two puts ever used the same key, the later put would replace the earlier value.
        layoutIdMap.put(StringIds.activity_account, 1);
        layoutIdMap.put(com.bp.bpmenz.R.layout.action_bar_layout, 1);
        layoutIdMap.put(StringIds.activity_account_deletion, 2);
        // activity_add_promotion is keyed by its R.layout id rather than a StringIds constant.
        // getDataBinder treats both kinds of key the same, as long as the int passed in equals the
        // key.
        layoutIdMap.put(com.bp.bpmenz.R.layout.activity_add_promotion, 3);
        layoutIdMap.put(StringIds.activity_busy_time, 4);
        layoutIdMap.put(StringIds.activity_callback_form, 5);
        layoutIdMap.put(StringIds.activity_car_wash_receipt, 6);
        layoutIdMap.put(StringIds.activity_car_wash_safety_prompt, 7);
        layoutIdMap.put(StringIds.activity_car_wash_site_select, 8);
        layoutIdMap.put(StringIds.activity_carwashpasscode, 9);
        layoutIdMap.put(StringIds.activity_countdown_summer_promo, 10);
        // Number 11 is never assigned, so the internal numbers are not contiguous.
        // createFirstGroupBinding has no case 11 either, and because the map never yields 11, that
        // missing case is never reached.
        layoutIdMap.put(StringIds.activity_dashboard, 12);
        layoutIdMap.put(StringIds.activity_edit_account, 13);
        // login_form_layout shares 13 with activity_edit_account. Case 13 accepts either tag and
        // builds AccountFormBinding for both, so the two layouts share one binding class.
        layoutIdMap.put(com.bp.bpmenz.R.layout.login_form_layout, 13);
        layoutIdMap.put(StringIds.activity_edr_loading, 14);
        layoutIdMap.put(StringIds.activity_feedback, 15);
        // activity_find_bp is keyed by R.layout. Its number 16 routes to the first factory because
        // (16 - 1) / 50 = 0.
        layoutIdMap.put(com.bp.bpmenz.R.layout.activity_find_bp, 16);
        layoutIdMap.put(StringIds.activity_gate_keeper, 17);
        layoutIdMap.put(StringIds.activity_login, 18);
        layoutIdMap.put(StringIds.activity_my_promotions, 19);
        layoutIdMap.put(StringIds.activity_my_promotions_new, 20);
        layoutIdMap.put(StringIds.activity_new_wbc_menu, 21);
        layoutIdMap.put(StringIds.activity_note_nps, 22);
        layoutIdMap.put(StringIds.activity_note_wbc, 23);
        layoutIdMap.put(StringIds.activity_notification_management, 24);
        layoutIdMap.put(StringIds.activity_nps, 25);
        layoutIdMap.put(StringIds.activity_order_summary, 26);
        layoutIdMap.put(StringIds.activity_ott_promo_base, 27);
        layoutIdMap.put(StringIds.activity_fenbenex_coffee_choice, 28);
        // fenbe_nex_coffee_choice shares 28 with activity_fenbenex_coffee_choice. Case 28 accepts
        // both tags and returns FenbeNexPumpBinding for each.
        layoutIdMap.put(com.bp.bpmenz.R.layout.fenbe_nex_coffee_choice, 28);
        layoutIdMap.put(StringIds.activity_pic_base, 29);
        layoutIdMap.put(StringIds.activity_pic_sn_base, 30);
        layoutIdMap.put(StringIds.activity_purchase_car_wash_confirm, 31);
        layoutIdMap.put(StringIds.activity_purchase_car_wash_menu, 32);
        layoutIdMap.put(StringIds.activity_purchase_car_wash_voucher, 33);
        layoutIdMap.put(StringIds.activity_qr_detail, 34);
        layoutIdMap.put(StringIds.activity_qr_interim_detail, 35);
        layoutIdMap.put(StringIds.activity_rename_order, 36);
        layoutIdMap.put(StringIds.activity_site_details, 37);
        layoutIdMap.put(StringIds.activity_thumbs_up, 38);
        // activity_tyc_code_entry comes from R.layout while its neighbours come from StringIds.
        // Number 39 leads to PinEntryBindingImpl in case 39.
        layoutIdMap.put(com.bp.bpmenz.R.layout.activity_tyc_code_entry, 39);
        layoutIdMap.put(StringIds.activity_tyc_favourite_order, 40);
        layoutIdMap.put(StringIds.activity_tyc_finish, 41);
        layoutIdMap.put(StringIds.activity_tyc_gift_anon_confirmation, 42);
        layoutIdMap.put(StringIds.activity_tyc_gift_choice, 43);
        layoutIdMap.put(StringIds.activity_tyc_gift_friend_name, 44);
        layoutIdMap.put(StringIds.activity_tyc_gift_friend_share, 45);
        layoutIdMap.put(StringIds.activity_tyc_landing, 46);
        layoutIdMap.put(com.bp.bpmenz.R.layout.E0, 46);
        // activity_tyc_mobile_number is keyed by R.layout and gets its own number, 47. Case 47
        // accepts one tag only.
        layoutIdMap.put(com.bp.bpmenz.R.layout.activity_tyc_mobile_number, 47);
        layoutIdMap.put(StringIds.activity_tyc_postcode, 48);
        layoutIdMap.put(StringIds.activity_tyc_promocode, 49);
        // 50 is the last number of the first block. (50 - 1) / 50 = 0 sends it to
        // createFirstGroupBinding, while 51, just below, gives (51 - 1) / 50 = 1 and goes to the
        // second factory.
        layoutIdMap.put(StringIds.activity_tyc_redeemed, 50);
        layoutIdMap.put(StringIds.activity_tyc_why_us, 51);
        layoutIdMap.put(com.bp.bpmenz.R.layout.activity_tyc_why_bp, 51);
        layoutIdMap.put(StringIds.activity_wbc_currentorders, 52);
        // orders_pager shares 52 with activity_wbc_currentorders. Case 52 accepts either tag and
        // builds OrdersPaginationBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.orders_pager, 52);
        layoutIdMap.put(StringIds.activity_wbc_key_tag_settings, 53);
        layoutIdMap.put(StringIds.activity_wbc_menu, 54);
        layoutIdMap.put(StringIds.activity_wbc_menuitem_collapsed, 55);
        // scrollable_layout shares 55 with activity_wbc_menuitem_collapsed. Both tags yield
        // OrderFormBinding in case 55.
        layoutIdMap.put(com.bp.bpmenz.R.layout.scrollable_layout, 55);
        layoutIdMap.put(StringIds.activity_wbc_melbedex, 56);
        // melbe_dex shares 56 with activity_wbc_melbedex. Both tags build WbcMelbeDexBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.melbe_dex, 56);
        layoutIdMap.put(StringIds.activity_wbc_transaction_receipt, 57);
        layoutIdMap.put(StringIds.activity_wbcedititem, 58);
        // bottom_sheet shares 58 with activity_wbcedititem, but case 58 builds a different class
        // for each tag: ActivityWbcedititemBinding for one and BottomSheetBinding8 for the other.
        // Code that casts the result for number 58 has to allow for both.
        layoutIdMap.put(com.bp.bpmenz.R.layout.bottom_sheet, 58);
        layoutIdMap.put(StringIds.activity_wbcpasscode, 59);
        layoutIdMap.put(StringIds.beverage_recycler_item_view, 60);
        layoutIdMap.put(StringIds.bottom_sheet_aasf_details, 61);
        layoutIdMap.put(StringIds.bottom_sheet_car_wash_loyalty, 62);
        layoutIdMap.put(StringIds.bottom_sheet_learn_car_wash, 63);
        // 64 is skipped, so the numbers go 63, 65. The R.layout bottom_sheet_learn_pay_in_car key,
        // put near the end of this block, gets its own number, 230, rather than sharing 65 with
        // this layout.
        layoutIdMap.put(StringIds.bottom_sheet_learn_pay_in_car_sn, 65);
        layoutIdMap.put(StringIds.bottom_sheet_payment_method_selection, 66);
        layoutIdMap.put(StringIds.bottom_sheet_wbc_details, 67);
        layoutIdMap.put(StringIds.car_wash_menu_item, 68);
        layoutIdMap.put(StringIds.car_wash_site_item, 69);
        layoutIdMap.put(StringIds.coffee_bar, 70);
        // two_label shares 70 with coffee_bar. Case 70 accepts both tags and returns
        // TwoLabelBinding2.
        layoutIdMap.put(com.bp.bpmenz.R.layout.two_label, 70);
        layoutIdMap.put(StringIds.coffee_customisation_category_section_view, 71);
        layoutIdMap.put(com.bp.bpmenz.R.layout.coffee_customisation_section_view, 72);
        // recycler_list shares 72 with coffee_customisation_section_view. Both of these keys come
        // from R.layout, and both tags yield RecyclerBinding2.
        layoutIdMap.put(com.bp.bpmenz.R.layout.recycler_list, 72);
        layoutIdMap.put(StringIds.coffee_payment_card_row, 73);
        // icon_text shares 73 with coffee_payment_card_row. Case 73 builds GalleryBinding for
        // either tag.
        layoutIdMap.put(com.bp.bpmenz.R.layout.icon_text, 73);
        layoutIdMap.put(StringIds.coffee_receipt_row_item_view, 74);
        layoutIdMap.put(StringIds.coffee_variant_section_view, 75);
        layoutIdMap.put(com.bp.bpmenz.R.layout.custom_checkbox, 76);
        // custom_checkbox and check_box, both keyed by R.layout, share 76. Worked route: check_box
        // maps to 76, (76 - 1) / 50 = 1 selects createSecondGroupBinding, and the
        // "layout/check_box_0" tag gives CustomCheckboxBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.check_box, 76);
        layoutIdMap.put(StringIds.customisation_item_view, 77);
        layoutIdMap.put(StringIds.dialog_app, 78);
        layoutIdMap.put(StringIds.dialog_our_shout, 79);
        layoutIdMap.put(StringIds.dialog_reduced_greenlight, 80);
        layoutIdMap.put(StringIds.error_dialog, 81);
        // button_text shares 81 with error_dialog. Both tags produce SimpleButtonBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.button_text, 81);
        layoutIdMap.put(StringIds.fragment_all_transactions, 82);
        // recycler_screen shares 82 with fragment_all_transactions. Both lead to RecyclerBinding,
        // which is a different class from the RecyclerBinding2 built for 72.
        layoutIdMap.put(com.bp.bpmenz.R.layout.recycler_screen, 82);
        layoutIdMap.put(StringIds.fragment_currentorder, 83);
        // qr_code shares 83 with fragment_currentorder. Both tags yield ReceiptQrBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.qr_code, 83);
        layoutIdMap.put(StringIds.fragment_home, 84);
        layoutIdMap.put(StringIds.fragment_menu, 85);
        layoutIdMap.put(StringIds.fragment_npsconfirmation, 86);
        layoutIdMap.put(StringIds.fragment_npsform, 87);
        // nps_form shares 87 with fragment_npsform. Case 87 builds NpsFormBinding2 for either tag.
        layoutIdMap.put(com.bp.bpmenz.R.layout.nps_form, 87);
        layoutIdMap.put(StringIds.fragment_npsintro, 88);
        // promo_item shares 88 with fragment_npsintro. Both tags build HomeBannerBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.promo_item, 88);
        layoutIdMap.put(StringIds.fragment_otf_entry_list_step, 89);
        layoutIdMap.put(StringIds.fragment_otf_promo_info_step, 90);
        layoutIdMap.put(StringIds.fragment_otf_promo_reward_confirm, 91);
        layoutIdMap.put(StringIds.fragment_otf_promo_reward_select, 92);
        layoutIdMap.put(StringIds.fragment_pay_in_car_complete, 93);
        // fuel_gauge_layout shares 93 with fragment_pay_in_car_complete. Both return
        // FenbeNexBinding2.
        layoutIdMap.put(com.bp.bpmenz.R.layout.fuel_gauge_layout, 93);
        layoutIdMap.put(StringIds.fragment_pay_in_car_odometer, 94);
        // odometer_layout shares 94 with fragment_pay_in_car_odometer. A separate
        // R.layout.odometer key near the end of the map gets number 231 and a different binding
        // class.
        layoutIdMap.put(com.bp.bpmenz.R.layout.odometer_layout, 94);
        layoutIdMap.put(StringIds.fragment_pay_in_car_product_select, 95);
        layoutIdMap.put(StringIds.fragment_pay_in_car_sn_complete, 96);
        // pump shares 96 with fragment_pay_in_car_sn_complete. Both tags give
        // PumpSelectionBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.pump, 96);
        // 97 and 98 are skipped, so the numbers jump from 96 to 99. createSecondGroupBinding has
        // no cases for them either.
        layoutIdMap.put(StringIds.fragment_promo_phone_verification, 99);
        layoutIdMap.put(StringIds.fragment_rewards, 100);
        // 100 is the last number of the second block: (100 - 1) / 50 = 1. rewards_list shares it
        // and builds RefreshListBinding through either tag.
        layoutIdMap.put(com.bp.bpmenz.R.layout.rewards_list, 100);
        layoutIdMap.put(StringIds.fragment_simple_qr_bottom_sheet, 101);
        // 101 starts the third block: (101 - 1) / 50 = 2. simple_card shares 101, and both tags
        // give CardBinding3.
        layoutIdMap.put(com.bp.bpmenz.R.layout.simple_card, 101);
        layoutIdMap.put(StringIds.fragment_uber_empty_state, 102);
        // constraint_action_layout shares 102. Both tags build CardGridBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.constraint_action_layout, 102);
        layoutIdMap.put(StringIds.fragment_uber_linked_state, 103);
        // tier shares 103. Both tags build TierViewBinding, which is a different class from the
        // ViewTierBindingImpl built for view_tier at 209.
        layoutIdMap.put(com.bp.bpmenz.R.layout.tier, 103);
        layoutIdMap.put(StringIds.highlight_tag_view, 104);
        // title_frame shares 104 with highlight_tag_view. Case 104 returns SingleFrameBinding2 for
        // either tag.
        layoutIdMap.put(com.bp.bpmenz.R.layout.title_frame, 104);
        layoutIdMap.put(StringIds.item_one_two_free_reward_list, 105);
        // reward_step_1_layout shares 105 with item_one_two_free_reward_list.
        layoutIdMap.put(com.bp.bpmenz.R.layout.reward_step_1_layout, 105);
        // 106 is skipped, so the numbers go 105, 107.
        layoutIdMap.put(StringIds.item_payment_method_selected_view, 107);
        layoutIdMap.put(StringIds.item_payment_method_view, 108);
        // 109 to 111 are skipped, so the numbers go 108, 112. offline maps to 112 and is built as
        // OfflineBindingImpl.
        layoutIdMap.put(StringIds.offline, 112);
        layoutIdMap.put(StringIds.order_summary_empty, 113);
        layoutIdMap.put(StringIds.order_summary_populated, 114);
        layoutIdMap.put(StringIds.fenbenex_coffee_choice_selection_view, 115);
        // image_three_text shares 115. Both tags build FourTextBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.image_three_text, 115);
        layoutIdMap.put(StringIds.payment_method_bottom_sheet, 116);
        // scrollable_details shares 116 with payment_method_bottom_sheet. Both yield
        // ScrollBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.scrollable_details, 116);
        layoutIdMap.put(StringIds.quantity_customisation_view, 117);
        layoutIdMap.put(StringIds.quantity_selection_view, 118);
        layoutIdMap.put(StringIds.quick_note_view, 119);
        // single_text shares 119 with quick_note_view. Both yield SingleTextBinding2;
        // single_text_4 is a separate layout at 155.
        layoutIdMap.put(com.bp.bpmenz.R.layout.single_text, 119);
        layoutIdMap.put(StringIds.recent_order_recycler_item_view, 120);
        layoutIdMap.put(StringIds.recent_orders_bottom_sheet, 121);
        layoutIdMap.put(StringIds.roundel_recycler_item_view, 122);
        layoutIdMap.put(StringIds.row_carnival_message_stream, 123);
        // message_item_layout shares 123. Both tags in case 123 build MessageCardBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.message_item_layout, 123);
        layoutIdMap.put(StringIds.row_my_promotions, 124);
        layoutIdMap.put(StringIds.row_order_information_alert, 125);
        // text_only shares 125. Both tags give SingleFrameBinding, which is a different class from
        // SingleFrameBinding2 at 104.
        layoutIdMap.put(com.bp.bpmenz.R.layout.text_only, 125);
        layoutIdMap.put(StringIds.row_wbc_discount, 126);
        // text_pair shares 126 with row_wbc_discount. Both tags give ConstraintTextBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.text_pair, 126);
        layoutIdMap.put(StringIds.row_wbc_order_item_editable, 127);
        layoutIdMap.put(StringIds.row_wbc_order_item_read_only, 128);
        layoutIdMap.put(StringIds.transactions_row_item_view, 129);
        layoutIdMap.put(com.bp.bpmenz.R.layout.tyc_form_option_item, 130);
        layoutIdMap.put(com.bp.bpmenz.R.layout.tyc_form_option, 130);
        layoutIdMap.put(StringIds.uber_dialog, 131);
        layoutIdMap.put(StringIds.variant_item_view, 132);
        // logo_header_layout shares 132 with variant_item_view. Both tags build LinearBindingImpl.
        layoutIdMap.put(com.bp.bpmenz.R.layout.logo_header_layout, 132);
        layoutIdMap.put(StringIds.view_aasf_promotion, 133);
        layoutIdMap.put(com.bp.bpmenz.R.layout.aasf_promotion, 133);
        // Three keys share 133: view_aasf_promotion, aasf_promotion and item_promo. Case 133 tests
        // the three tags one after another and builds PromoTileBinding for whichever matches.
        layoutIdMap.put(com.bp.bpmenz.R.layout.item_promo, 133);
        layoutIdMap.put(StringIds.view_aasf_promotion_pic, 134);
        // aasf_promotion_pic shares 134. Both tags give PromotionTierBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.aasf_promotion_pic, 134);
        layoutIdMap.put(StringIds.view_action_bar, 135);
        // list_row shares 135 with view_action_bar. Both tags give RelativeLayoutBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.list_row, 135);
        // 136 is the only number that the View[] overload of getDataBinder handles. In the
        // single-view path, case 136 wraps the root in a one-element array.
        layoutIdMap.put(StringIds.view_add_promo_code, 136);
        // 137 is skipped, so the numbers go 136, 138. greenlight_pump_layout shares 138.
        layoutIdMap.put(StringIds.view_bouncy_greenlight_pump, 138);
        layoutIdMap.put(com.bp.bpmenz.R.layout.greenlight_pump_layout, 138);
        layoutIdMap.put(StringIds.view_bottom_navigation, 139);
        // bottom_navigation_layout shares 139. Both tags build GridIconsBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.bottom_navigation_layout, 139);
        layoutIdMap.put(StringIds.view_home_aasf_balance_item, 140);
        // home_tile_aasf_balance_item shares 140. Both yield GuidelineTextBinding4.
        layoutIdMap.put(com.bp.bpmenz.R.layout.home_tile_aasf_balance_item, 140);
        layoutIdMap.put(StringIds.view_home_aasf_set_up_item, 141);
        layoutIdMap.put(com.bp.bpmenz.R.layout.home_tile_aasf_set_up_item, 141);
        layoutIdMap.put(StringIds.view_home_add_payment_item, 142);
        // guideline_labels shares 142 with view_home_add_payment_item. Both give
        // GuidelineTextBinding6.
        layoutIdMap.put(com.bp.bpmenz.R.layout.guideline_labels, 142);
        layoutIdMap.put(StringIds.view_home_coffee_offline_item, 143);
        // guideline_text_7 shares 143. Both build GuidelineCardBinding2.
        layoutIdMap.put(com.bp.bpmenz.R.layout.guideline_text_7, 143);
        layoutIdMap.put(StringIds.view_home_cold_drink_full_item, 144);
        // order_now_full_item shares 144. Both build GreenlightCardBinding2; the similarly named
        // order_now_full_alt_item at 157 builds GreenlightCardAltBinding2 instead.
        layoutIdMap.put(com.bp.bpmenz.R.layout.order_now_full_item, 144);
        layoutIdMap.put(StringIds.view_home_cold_drink_half_item, 145);
        // order_now_half_item shares 145 and builds ContentCardBinding; order_now_half_alt_item at
        // 158 builds ContentCardAltBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.order_now_half_item, 145);
        layoutIdMap.put(StringIds.view_home_countdown_summer_default_item, 146);
        layoutIdMap.put(com.bp.bpmenz.R.layout.guideline_text_layout, 146);
        // 147 is skipped, so the numbers go 146, 148. current_order_tile shares 148.
        layoutIdMap.put(StringIds.view_home_current_order_item, 148);
        layoutIdMap.put(com.bp.bpmenz.R.layout.current_order_tile, 148);
        layoutIdMap.put(StringIds.view_home_directions_item, 149);
        // guideline_text_2 shares 149. Both tags for case 149 yield GuidelineBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.guideline_text_2, 149);
        layoutIdMap.put(StringIds.view_home_find_station_item, 150);
        // find_bp_item shares 150, the last number of the third block: (150 - 1) / 50 = 2. Both
        // tags build GuidelineBindingImpl.
        layoutIdMap.put(com.bp.bpmenz.R.layout.find_bp_item, 150);
        // 151 starts the fourth block: (151 - 1) / 50 = 3. It has one key and one tag, giving
        // SummaryBinding.
        layoutIdMap.put(StringIds.view_home_free_fuel_promo_item, 151);
        layoutIdMap.put(StringIds.view_home_header_item, 152);
        // header_item shares 152. Both tags build SingleTextBinding3.
        layoutIdMap.put(com.bp.bpmenz.R.layout.header_item, 152);
        layoutIdMap.put(StringIds.view_home_learn_about_car_wash_item, 153);
        // two_text_guideline_item shares 153. Both tags yield SummaryTextBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.two_text_guideline_item, 153);
        layoutIdMap.put(StringIds.view_home_love_the_wash_item, 154);
        // placeholder shares 154. Both tags build ConstraintRootBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.placeholder, 154);
        layoutIdMap.put(StringIds.view_home_no_location_item, 155);
        // single_text_4 shares 155 with view_home_no_location_item. Both tags build
        // SingleTextBinding5.
        layoutIdMap.put(com.bp.bpmenz.R.layout.single_text_4, 155);
        layoutIdMap.put(StringIds.view_home_order_now_disabled_item, 156);
        // guideline_card shares 156. Both tags build CardBillboardBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.guideline_card, 156);
        layoutIdMap.put(StringIds.view_home_order_now_full_item, 157);
        layoutIdMap.put(com.bp.bpmenz.R.layout.order_now_full_alt_item, 157);
        layoutIdMap.put(StringIds.view_home_order_now_half_item, 158);
        layoutIdMap.put(com.bp.bpmenz.R.layout.order_now_half_alt_item, 158);
        layoutIdMap.put(StringIds.view_home_pic_disabled_item, 159);
        // home_tile_pic_disabled_item shares 159. Both tags build GuidelineBinding4.
        layoutIdMap.put(com.bp.bpmenz.R.layout.home_tile_pic_disabled_item, 159);
        // 160 has a single R.layout key and no StringIds key, so case 160 accepts a single tag.
        layoutIdMap.put(com.bp.bpmenz.R.layout.home_tile_pic_init_full_item, 160);
        layoutIdMap.put(StringIds.view_home_pic_init_half_item, 161);
        // guideline_text shares 161 with view_home_pic_init_half_item. Both give
        // OrderStatusTileBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.guideline_text, 161);
        layoutIdMap.put(StringIds.view_home_pic_learn_about_pic_item, 162);
        // pump_animation_layout shares 162. Both tags give PumpBinding2.
        layoutIdMap.put(com.bp.bpmenz.R.layout.pump_animation_layout, 162);
        layoutIdMap.put(StringIds.view_home_pic_set_up_full_item, 163);
        // bouncy_pump shares 163. Both tags build PumpViewBindingImpl.
        layoutIdMap.put(com.bp.bpmenz.R.layout.bouncy_pump, 163);
        layoutIdMap.put(StringIds.view_home_pic_set_up_half_item, 164);
        // pic_set_up_half_item shares 164. Both tags build PumpStatusBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.pic_set_up_half_item, 164);
        layoutIdMap.put(StringIds.view_home_promo_item, 165);
        // guided_card_layout shares 165. Both tags build GuidelineLayoutBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.guided_card_layout, 165);
        layoutIdMap.put(StringIds.view_home_purchase_car_wash_item, 166);
        // purchase_car_wash_tile shares 166. Both tags build CarWashTileBinding2.
        layoutIdMap.put(com.bp.bpmenz.R.layout.purchase_car_wash_tile, 166);
        layoutIdMap.put(StringIds.view_home_thank_you_coffee_item, 167);
        // home_tile_thank_you_coffee_item shares 167. Both tags yield GuidelineTextBinding5.
        layoutIdMap.put(com.bp.bpmenz.R.layout.home_tile_thank_you_coffee_item, 167);
        layoutIdMap.put(StringIds.view_home_thumbs_up_item, 168);
        // guideline_values shares 168. Both build GuidelineTextListBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.guideline_values, 168);
        layoutIdMap.put(StringIds.view_home_update_app_item, 169);
        // guideline_pair shares 169. Both build GuidelineTextBinding8.
        layoutIdMap.put(com.bp.bpmenz.R.layout.guideline_pair, 169);
        layoutIdMap.put(StringIds.view_home_web_link_item, 170);
        // web_link_item shares 170. Both build WebLinkTileBinding2.
        layoutIdMap.put(com.bp.bpmenz.R.layout.web_link_item, 170);
        layoutIdMap.put(StringIds.view_home_wheres_my_key_tag_item, 171);
        // 172 and 173 each have one key; 174 and 175 are skipped, so the next number is 176.
        layoutIdMap.put(StringIds.view_new_grey_menulist_item, 172);
        layoutIdMap.put(StringIds.view_new_menu_footer, 173);
        layoutIdMap.put(StringIds.view_new_menulist_item, 176);
        // item_card shares 176 with view_new_menulist_item. Both build ConstraintCardBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.item_card, 176);
        layoutIdMap.put(StringIds.view_orders_pagination, 177);
        // image_text_layout shares 177 with view_orders_pagination. Both build
        // RelativeImagesBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.image_text_layout, 177);
        // 178 and 179 have one key each and two different binding classes, ZalnoViaStepBinding2
        // and ZalnoViaInfoBinding2.
        layoutIdMap.put(StringIds.view_otf_info_step_nested_scrollview_a, 178);
        layoutIdMap.put(StringIds.view_otf_info_step_nested_scrollview_b, 179);
        layoutIdMap.put(StringIds.view_receipt_car_wash, 180);
        layoutIdMap.put(StringIds.view_receipt_car_wash_transaction_details, 181);
        layoutIdMap.put(StringIds.view_receipt_coffee, 182);
        layoutIdMap.put(StringIds.view_receipt_coffee_transaction_details, 183);
        layoutIdMap.put(StringIds.view_rewards_aasf_card_view, 184);
        // billboard_card shares 184. Both tags build DashboardCardsBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.billboard_card, 184);
        layoutIdMap.put(StringIds.view_rewards_aasf_empty_view, 185);
        // receipt_card shares 185. Both tags give CardSpaceBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.receipt_card, 185);
        layoutIdMap.put(StringIds.view_rewards_aasf_offline_view, 186);
        // card_list_item shares 186. Both tags give CardImagesBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.card_list_item, 186);
        layoutIdMap.put(StringIds.view_rewards_aasf_operating_view, 187);
        layoutIdMap.put(StringIds.view_rewards_aasf_operating_view_mutiple_new, 188);
        layoutIdMap.put(StringIds.view_rewards_aasf_operating_view_new, 189);
        // card_summary shares 189. Both tags build FenbeNexHomeBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.card_summary, 189);
        // Both keys for 190 come from R.layout. Both tags build CarWashStampBinding2.
        layoutIdMap.put(com.bp.bpmenz.R.layout.view_rewards_car_wash_accumulating_item, 190);
        layoutIdMap.put(com.bp.bpmenz.R.layout.car_wash_accumulating_item, 190);
        layoutIdMap.put(StringIds.view_rewards_car_wash_discount_item, 191);
        // car_wash_discount_item shares 191. Both tags build RewardsCarWashBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.car_wash_discount_item, 191);
        layoutIdMap.put(StringIds.view_rewards_car_wash_empty_item, 192);
        // car_wash_empty_item shares 192. Both tags build CarWashStampBinding4, a different class
        // from the CarWashStampBinding2 at 190.
        layoutIdMap.put(com.bp.bpmenz.R.layout.car_wash_empty_item, 192);
        layoutIdMap.put(StringIds.view_rewards_car_wash_free_item, 193);
        // car_wash_free_item shares 193. Both tags build CarWashFreeRewardBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.car_wash_free_item, 193);
        layoutIdMap.put(StringIds.view_rewards_car_wash_offline_item, 194);
        // primary_icon shares 194. Both tags build CardBinding2.
        layoutIdMap.put(com.bp.bpmenz.R.layout.primary_icon, 194);
        layoutIdMap.put(StringIds.view_rewards_edr_empty_view, 195);
        // rewards_tile_layout shares 195. Both tags build RewardsHintBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.rewards_tile_layout, 195);
        layoutIdMap.put(StringIds.view_rewards_edr_offline_view, 196);
        // image_text shares 196. Both tags build PromoCardBinding2; image_text_layout at 177 is a
        // separate layout.
        layoutIdMap.put(com.bp.bpmenz.R.layout.image_text, 196);
        layoutIdMap.put(StringIds.view_rewards_edr_operating_view, 197);
        // rewards_loyalty_operating shares 197. Both tags build EdrBalanceBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.rewards_loyalty_operating, 197);
        layoutIdMap.put(StringIds.view_rewards_interim_key_tag_card_view, 198);
        layoutIdMap.put(StringIds.view_rewards_key_tag_card_view, 199);
        layoutIdMap.put(StringIds.view_rewards_message_text, 200);
        // two_text_row shares 200, the last number of the fourth block: (200 - 1) / 50 = 3. Both
        // tags build TextPairBinding3.
        layoutIdMap.put(com.bp.bpmenz.R.layout.two_text_row, 200);
        // 201 starts the fifth block: (201 - 1) / 50 = 4.
        layoutIdMap.put(StringIds.view_rewards_terms_text, 201);
        layoutIdMap.put(StringIds.view_rewards_title, 202);
        // Both keys for 203 come from R.layout. Both tags build WbcStampBinding2, the class
        // parallel to CarWashStampBinding2 at 190.
        layoutIdMap.put(com.bp.bpmenz.R.layout.view_rewards_wbc_accumulating_item, 203);
        layoutIdMap.put(com.bp.bpmenz.R.layout.wbc_accumulating_item, 203);
        layoutIdMap.put(StringIds.view_rewards_wbc_discount_item, 204);
        // wbc_discount_item shares 204. Both tags build RewardsWbcBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.wbc_discount_item, 204);
        layoutIdMap.put(StringIds.view_rewards_wbc_empty_item, 205);
        // wbc_empty_item shares 205. Both tags build WbcStampBinding4.
        layoutIdMap.put(com.bp.bpmenz.R.layout.wbc_empty_item, 205);
        layoutIdMap.put(StringIds.view_rewards_wbc_free_item, 206);
        // wbc_free_item shares 206. Both tags build WbcFreeRewardBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.wbc_free_item, 206);
        layoutIdMap.put(StringIds.view_rewards_wbc_offline_item, 207);
        // secondary_icon shares 207. Both tags build LinearItemBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.secondary_icon, 207);
        layoutIdMap.put(StringIds.view_segment_layout, 208);
        // toggle_group_layout shares 208. Both tags build ToggleGroupBinding2.
        layoutIdMap.put(com.bp.bpmenz.R.layout.toggle_group_layout, 208);
        layoutIdMap.put(StringIds.view_tier, 209);
        // 210 is skipped, so the numbers go 209, 211. image_with_text_label shares 211.
        layoutIdMap.put(StringIds.view_wbc_with_text_label, 211);
        layoutIdMap.put(com.bp.bpmenz.R.layout.image_with_text_label, 211);
        // 230 and 231 lie well past the other numbers but still fall in the fifth block: (230 - 1)
        // / 50 = 4 and (231 - 1) / 50 = 4. A number of 251 or more would match no case of the
        // switch in getDataBinder, which would then return null.
        layoutIdMap.put(com.bp.bpmenz.R.layout.bottom_sheet_learn_pay_in_car, 230);
        // R.layout.odometer is a separate key from odometer_layout at 94. It gets number 231, and
        // case 231 builds OdometerActionBarBinding.
        layoutIdMap.put(com.bp.bpmenz.R.layout.odometer, 231);
    }

    /**
     * The data binding runtime consults the mappers in this list as well as this one. Layouts
     * handled by the library's base adapters therefore resolve through that mapper, not through
     * the table above.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a layout inflated with one root view. Returns null when layoutId is
     * not in the map. Throws RuntimeException when the view has no tag, and
     * IllegalArgumentException from a factory when the tag names no layout accepted for that
     * number.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View view, int layoutId) {
        // Layout resource id in, internal number out. An id missing from the map yields 0.
        int tmpNativeId = layoutId;
        tmpNativeId = layoutIdMap.get(tmpNativeId);
        // The lookup runs before the tag check, so an unknown layout returns null even for a view
        // without a tag.
        if (tmpNativeId <= 0) {
            return null;
        }
        // The tag is the root view's tag, expected to be a string such as "layout/check_box_0".
        // For layouts that share a number, it decides which branch of the case runs.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Stays null only if the number falls outside all five blocks. Inside a block, a tag
        // mismatch throws rather than leaving null here.
        ViewDataBinding binding = null;
        // Layouts are handled in groups of 50 per factory method.
        switch ((tmpNativeId - 1) / 50) {
            // Numbers 1 to 50 give (n - 1) / 50 = 0. For example, 28 gives 27 / 50 = 0 and so goes
            // to createFirstGroupBinding.
            case  0: {
                binding = createFirstGroupBinding(bindingComponent, view, tmpNativeId, tag);
                break;
            }
            // Numbers 51 to 100. For example, check_box's 76 gives 75 / 50 = 1.
            case  1: {
                binding = createSecondGroupBinding(bindingComponent, view, tmpNativeId, tag);
                break;
            }
            // Numbers 101 to 150. For example, 136 gives 135 / 50 = 2; that factory wraps the
            // single root into an array for InputFormBinding.
            case  2: {
                binding = createThirdGroupBinding(bindingComponent, view, tmpNativeId, tag);
                break;
            }
            // Numbers 151 to 200. For example, 200 gives 199 / 50 = 3, while 201 moves to the next
            // case.
            case  3: {
                binding = createFourthGroupBinding(bindingComponent, view, tmpNativeId, tag);
                break;
            }
            // Numbers 201 to 250. Only 201 to 209, 211, 230 and 231 are mapped, and each of them
            // has a case in createFifthGroupBinding.
            case  4: {
                binding = createFifthGroupBinding(bindingComponent, view, tmpNativeId, tag);
                break;
            }
        }
        // A null here means no block matched; a block that matched has either returned a binding
        // or thrown.
        return binding;
    }
    /**
     * Builds bindings for numbers 1 to 50. Each case tests the tag with String.equals on a
     * literal, so a tag that is not a String, or a String with another layout name or suffix,
     * fails every branch and reaches that case's throw. Every case in this method returns or
     * throws. The final return null is reached only for a number without a case, such as 11, which
     * the current map never produces.
     */
    private final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent,
            View root, int tmpInternalId, Object tag) {
        switch(tmpInternalId) {
            // Either tag gives AccountScreenBinding, so callers get the same class whichever of
            // the two layouts was inflated.
            case  1 :{
                if ("layout/activity_account_0".equals(tag)) {
                    return new AccountScreenBinding(bindingComponent, root);
                }
                if ("layout/action_bar_layout_0".equals(tag)) {
                    return new AccountScreenBinding(bindingComponent, root);
                }
                // The message names only activity_account even though two tags are accepted. The
                // received tag is joined by string concatenation, so a non-String tag is printed
                // through its toString.
                throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
            }
            case  2 :{
                // Only one tag is accepted here; a view tagged for any other layout that was
                // somehow given this number throws below.
                if ("layout/activity_account_deletion_0".equals(tag)) {
                    // Written fully qualified because the class is not in the imports, although it
                    // sits in the same app.databinding package.
                    return new app.databinding.ActivityAccountDeletionBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_account_deletion is invalid. Received: " + tag);
            }
            case  3 :{
                // The expected tag is the layout name with a "layout/" prefix and a "_0" suffix,
                // here for activity_add_promotion.
                if ("layout/activity_add_promotion_0".equals(tag)) {
                    return new ActivityAddPromotionBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_add_promotion is invalid. Received: " + tag);
            }
            case  4 :{
                if ("layout/activity_busy_time_0".equals(tag)) {
                    // Another binding written with its full package name instead of an import.
                    return new app.databinding.LottieHeaderBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_busy_time is invalid. Received: " + tag);
            }
            case  5 :{
                if ("layout/activity_callback_form_0".equals(tag)) {
                    // Impl class for the callback form, built straight from the root; the tag
                    // check above it is the only guard.
                    return new ActivityCallbackFormBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_callback_form is invalid. Received: " + tag);
            }
            case  6 :{
                if ("layout/activity_car_wash_receipt_0".equals(tag)) {
                    // Builds the Impl class; case 6 accepts one tag only.
                    return new ActivityCarWashReceiptBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_car_wash_receipt is invalid. Received: " + tag);
            }
            case  7 :{
                if ("layout/activity_car_wash_safety_prompt_0".equals(tag)) {
                    // activity_car_wash_safety_prompt is built as SettingsBinding, so the
                    // binding's class name does not follow the layout name.
                    return new SettingsBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_car_wash_safety_prompt is invalid. Received: " + tag);
            }
            case  8 :{
                if ("layout/activity_car_wash_site_select_0".equals(tag)) {
                    // SiteSelectBinding for the car wash site picker layout, with one tag
                    // accepted.
                    return new SiteSelectBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_car_wash_site_select is invalid. Received: " + tag);
            }
            case  9 :{
                if ("layout/activity_carwashpasscode_0".equals(tag)) {
                    // Number 9 builds ActivityCarwashpasscodeBindingImpl; the similar number 59
                    // builds ActivityWbcpasscodeBindingImpl.
                    return new ActivityCarwashpasscodeBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_carwashpasscode is invalid. Received: " + tag);
            }
            case  10 :{
                if ("layout/activity_countdown_summer_promo_0".equals(tag)) {
                    // CountdownSummerScreenBinding is returned for number 10, the last number
                    // before the gap at 11.
                    return new CountdownSummerScreenBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_countdown_summer_promo is invalid. Received: " + tag);
            }
            // Case 12 follows case 10 directly because number 11 is never mapped.
            case  12 :{
                if ("layout/activity_dashboard_0".equals(tag)) {
                    // activity_dashboard is bound as MainNavigationBinding.
                    return new MainNavigationBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
            }
            case  13 :{
                // First of two accepted tags for 13. Tags are tested in order, but since each tag
                // matches at most one literal, the order does not change the result.
                if ("layout/activity_edit_account_0".equals(tag)) {
                    return new AccountFormBinding(bindingComponent, root);
                }
                // Alias tag from login_form_layout; it builds the same AccountFormBinding.
                if ("layout/login_form_layout_0".equals(tag)) {
                    return new AccountFormBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_edit_account is invalid. Received: " + tag);
            }
            case  14 :{
                if ("layout/activity_edr_loading_0".equals(tag)) {
                    // activity_edr_loading is bound as IxriMexBinding2.
                    return new IxriMexBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_edr_loading is invalid. Received: " + tag);
            }
            case  15 :{
                if ("layout/activity_feedback_0".equals(tag)) {
                    // Single accepted tag, leading to ActivityFeedbackBindingImpl.
                    return new ActivityFeedbackBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            }
            case  16 :{
                if ("layout/activity_find_bp_0".equals(tag)) {
                    // Number 16 builds MapScreenFindStationBinding.
                    return new MapScreenFindStationBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_find_bp is invalid. Received: " + tag);
            }
            case  17 :{
                if ("layout/activity_gate_keeper_0".equals(tag)) {
                    // The class is in the top-level databinding package, not app.databinding,
                    // which is why it is written fully qualified.
                    return new databinding.ActivityGateKeeperBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_gate_keeper is invalid. Received: " + tag);
            }
            case  18 :{
                if ("layout/activity_login_0".equals(tag)) {
                    // activity_login is bound as LoginScreenBinding.
                    return new LoginScreenBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            case  19 :{
                if ("layout/activity_my_promotions_0".equals(tag)) {
                    // activity_my_promotions at 19 builds ActivityMyPromotionsBindingImpl, while
                    // activity_my_promotions_new at 20 builds a different class.
                    return new ActivityMyPromotionsBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_my_promotions is invalid. Received: " + tag);
            }
            case  20 :{
                if ("layout/activity_my_promotions_new_0".equals(tag)) {
                    // Number 20 builds UberBinding.
                    return new UberBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_my_promotions_new is invalid. Received: " + tag);
            }
            case  21 :{
                if ("layout/activity_new_wbc_menu_0".equals(tag)) {
                    // activity_new_wbc_menu is built as ConstraintFragmentBinding;
                    // activity_wbc_menu at 54 builds CoordinatorBinding.
                    return new ConstraintFragmentBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_new_wbc_menu is invalid. Received: " + tag);
            }
            case  22 :{
                if ("layout/activity_note_nps_0".equals(tag)) {
                    // activity_note_nps at 22 gives EditTextBinding, while activity_note_wbc at 23
                    // gives ActionBarEditBindingImpl.
                    return new EditTextBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_note_nps is invalid. Received: " + tag);
            }
            case  23 :{
                if ("layout/activity_note_wbc_0".equals(tag)) {
                    return new ActionBarEditBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_note_wbc is invalid. Received: " + tag);
            }
            case  24 :{
                if ("layout/activity_notification_management_0".equals(tag)) {
                    // activity_notification_management is bound as ToggleActionBarBinding.
                    return new ToggleActionBarBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_notification_management is invalid. Received: " + tag);
            }
            case  25 :{
                if ("layout/activity_nps_0".equals(tag)) {
                    // Number 25 builds ActivityNpsBindingImpl.
                    return new ActivityNpsBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_nps is invalid. Received: " + tag);
            }
            case  26 :{
                if ("layout/activity_order_summary_0".equals(tag)) {
                    // Fully qualified Impl class for the order summary screen.
                    return new app.databinding.ActivityOrderSummaryBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_order_summary is invalid. Received: " + tag);
            }
            case  27 :{
                if ("layout/activity_ott_promo_base_0".equals(tag)) {
                    // activity_ott_promo_base is bound as ActionBarFlipperBinding.
                    return new ActionBarFlipperBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_ott_promo_base is invalid. Received: " + tag);
            }
            case  28 :{
                // First of the two tags for 28; the fenbe_nex_coffee_choice tag below builds the
                // same FenbeNexPumpBinding.
                if ("layout/activity_fenbenex_coffee_choice_0".equals(tag)) {
                    return new FenbeNexPumpBinding(bindingComponent, root);
                }
                if ("layout/fenbe_nex_coffee_choice_0".equals(tag)) {
                    return new FenbeNexPumpBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_fenbenex_coffee_choice is invalid. Received: " + tag);
            }
            case  29 :{
                if ("layout/activity_pic_base_0".equals(tag)) {
                    // Number 29 builds FragmentContainerBindingImpl, the one class imported
                    // separately after the others.
                    return new FragmentContainerBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_pic_base is invalid. Received: " + tag);
            }
            case  30 :{
                if ("layout/activity_pic_sn_base_0".equals(tag)) {
                    // activity_pic_sn_base at 30 gives FragmentHostBinding, unlike
                    // activity_pic_base at 29.
                    return new FragmentHostBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_pic_sn_base is invalid. Received: " + tag);
            }
            case  31 :{
                if ("layout/activity_purchase_car_wash_confirm_0".equals(tag)) {
                    // The confirm screen at 31 is built as CarWashMenuBinding, while the menu
                    // screen at 32 builds ActivityPurchaseCarWashMenuBindingImpl.
                    return new CarWashMenuBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_car_wash_confirm is invalid. Received: " + tag);
            }
            case  32 :{
                if ("layout/activity_purchase_car_wash_menu_0".equals(tag)) {
                    return new ActivityPurchaseCarWashMenuBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_car_wash_menu is invalid. Received: " + tag);
            }
            case  33 :{
                if ("layout/activity_purchase_car_wash_voucher_0".equals(tag)) {
                    // Number 33 builds CarWashVoucherBinding.
                    return new CarWashVoucherBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_car_wash_voucher is invalid. Received: " + tag);
            }
            case  34 :{
                if ("layout/activity_qr_detail_0".equals(tag)) {
                    // activity_qr_detail at 34 gives RewardDetailBinding, while
                    // activity_qr_interim_detail at 35 gives DetailsFormBinding.
                    return new RewardDetailBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_qr_detail is invalid. Received: " + tag);
            }
            case  35 :{
                if ("layout/activity_qr_interim_detail_0".equals(tag)) {
                    return new DetailsFormBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_qr_interim_detail is invalid. Received: " + tag);
            }
            case  36 :{
                if ("layout/activity_rename_order_0".equals(tag)) {
                    // Number 36 builds RenameBinding.
                    return new RenameBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_rename_order is invalid. Received: " + tag);
            }
            case  37 :{
                if ("layout/activity_site_details_0".equals(tag)) {
                    // Number 37 builds ActivitySiteDetailsBindingImpl.
                    return new ActivitySiteDetailsBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_site_details is invalid. Received: " + tag);
            }
            case  38 :{
                if ("layout/activity_thumbs_up_0".equals(tag)) {
                    // Number 38 builds ActivityThumbsUpBindingImpl.
                    return new ActivityThumbsUpBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_thumbs_up is invalid. Received: " + tag);
            }
            case  39 :{
                if ("layout/activity_tyc_code_entry_0".equals(tag)) {
                    // Number 39 builds PinEntryBindingImpl, while number 48 builds
                    // PinEntryBinding, so the two cases return different classes.
                    return new PinEntryBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_tyc_code_entry is invalid. Received: " + tag);
            }
            case  40 :{
                if ("layout/activity_tyc_favourite_order_0".equals(tag)) {
                    // Number 40 builds QuavoRoFormBinding, while number 51 builds
                    // QuavoRoFormBindingImpl.
                    return new QuavoRoFormBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_tyc_favourite_order is invalid. Received: " + tag);
            }
            case  41 :{
                if ("layout/activity_tyc_finish_0".equals(tag)) {
                    // Number 41 builds ThankYouFinishBinding.
                    return new ThankYouFinishBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_tyc_finish is invalid. Received: " + tag);
            }
            case  42 :{
                if ("layout/activity_tyc_gift_anon_confirmation_0".equals(tag)) {
                    // Number 42 builds GiftConfirmationBinding.
                    return new GiftConfirmationBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_tyc_gift_anon_confirmation is invalid. Received: " + tag);
            }
            case  43 :{
                if ("layout/activity_tyc_gift_choice_0".equals(tag)) {
                    // Number 43 builds GiftActionBinding.
                    return new GiftActionBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_tyc_gift_choice is invalid. Received: " + tag);
            }
            case  44 :{
                if ("layout/activity_tyc_gift_friend_name_0".equals(tag)) {
                    // Number 44 builds ActivityTycGiftFriendNameBindingImpl.
                    return new ActivityTycGiftFriendNameBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_tyc_gift_friend_name is invalid. Received: " + tag);
            }
            case  45 :{
                if ("layout/activity_tyc_gift_friend_share_0".equals(tag)) {
                    // Number 45 builds ShareFriendBinding.
                    return new ShareFriendBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_tyc_gift_friend_share is invalid. Received: " + tag);
            }
            case  46 :{
                if ("layout/activity_tyc_landing_0".equals(tag)) {
                    // Number 46 builds ThankYouFormBinding for the activity_tyc_landing tag.
                    return new ThankYouFormBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_tyc_landing is invalid. Received: " + tag);
            }
            case  47 :{
                if ("layout/activity_tyc_mobile_number_0".equals(tag)) {
                    // Number 47 builds TycVerificationFormBinding.
                    return new TycVerificationFormBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_tyc_mobile_number is invalid. Received: " + tag);
            }
            case  48 :{
                if ("layout/activity_tyc_postcode_0".equals(tag)) {
                    // See case 39 for the Impl variant of this binding.
                    return new PinEntryBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_tyc_postcode is invalid. Received: " + tag);
            }
            case  49 :{
                if ("layout/activity_tyc_promocode_0".equals(tag)) {
                    // Number 49 builds ActivityTycPromocodeBindingImpl.
                    return new ActivityTycPromocodeBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_tyc_promocode is invalid. Received: " + tag);
            }
            // 50 is the highest number this factory serves. Number 51 gives (51 - 1) / 50 = 1 and
            // goes to createSecondGroupBinding.
            case  50 :{
                if ("layout/activity_tyc_redeemed_0".equals(tag)) {
                    // activity_tyc_redeemed is bound as CardButtonBinding.
                    return new CardButtonBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_tyc_redeemed is invalid. Received: " + tag);
            }
        }
        // Reached only by a number 1 to 50 with no case, which in the current map is only the
        // unused 11, never produced.
        return null;
    }
    /**
     * Builds bindings for numbers 51 to 100. It follows the same compare-then-throw pattern as the
     * first factory. Numbers 64, 97 and 98 have no case and are never produced by the map.
     */
    private final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent,
            View root, int tmpInternalId, Object tag) {
        switch(tmpInternalId) {
            case  51 :{
                if ("layout/activity_tyc_why_bp_0".equals(tag)) {
                    // Impl class for number 51; compare the plain QuavoRoFormBinding at 40.
                    return new QuavoRoFormBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_tyc_why_bp is invalid. Received: " + tag);
            }
            case  52 :{
                // Either tag for 52 builds OrdersPaginationBinding.
                if ("layout/activity_wbc_currentorders_0".equals(tag)) {
                    return new OrdersPaginationBinding(bindingComponent, root);
                }
                if ("layout/orders_pager_0".equals(tag)) {
                    return new OrdersPaginationBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_wbc_currentorders is invalid. Received: " + tag);
            }
            case  53 :{
                if ("layout/activity_wbc_key_tag_settings_0".equals(tag)) {
                    // Number 53 builds ActivityWbcKeyTagSettingsBindingImpl.
                    return new ActivityWbcKeyTagSettingsBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_wbc_key_tag_settings is invalid. Received: " + tag);
            }
            case  54 :{
                if ("layout/activity_wbc_menu_0".equals(tag)) {
                    // activity_wbc_menu is bound as CoordinatorBinding.
                    return new CoordinatorBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_wbc_menu is invalid. Received: " + tag);
            }
            case  55 :{
                if ("layout/activity_wbc_menuitem_collapsed_0".equals(tag)) {
                    // First of the two tags for 55; the scrollable_layout tag below builds the
                    // same OrderFormBinding.
                    return new OrderFormBinding(bindingComponent, root);
                }
                if ("layout/scrollable_layout_0".equals(tag)) {
                    return new OrderFormBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_wbc_menuitem_collapsed is invalid. Received: " + tag);
            }
            case  56 :{
                if ("layout/activity_wbc_melbedex_0".equals(tag)) {
                    // Both tags for 56 give WbcMelbeDexBinding.
                    return new WbcMelbeDexBinding(bindingComponent, root);
                }
                if ("layout/melbe_dex_0".equals(tag)) {
                    return new WbcMelbeDexBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_wbc_melbedex is invalid. Received: " + tag);
            }
            case  57 :{
                if ("layout/activity_wbc_transaction_receipt_0".equals(tag)) {
                    // Number 57 builds ActivityWbcTransactionReceiptBindingImpl.
                    return new ActivityWbcTransactionReceiptBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_wbc_transaction_receipt is invalid. Received: " + tag);
            }
            case  58 :{
                if ("layout/activity_wbcedititem_0".equals(tag)) {
                    // Tag of activity_wbcedititem: builds ActivityWbcedititemBinding.
                    return new ActivityWbcedititemBinding(bindingComponent, root);
                }
                if ("layout/bottom_sheet_0".equals(tag)) {
                    // Tag of bottom_sheet: the same number 58 builds BottomSheetBinding8 instead.
                    // This is the only shared number in this method whose tags lead to different
                    // classes.
                    return new BottomSheetBinding8(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_wbcedititem is invalid. Received: " + tag);
            }
            case  59 :{
                if ("layout/activity_wbcpasscode_0".equals(tag)) {
                    // Number 59 builds ActivityWbcpasscodeBindingImpl.
                    return new ActivityWbcpasscodeBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for activity_wbcpasscode is invalid. Received: " + tag);
            }
            case  60 :{
                throw new IllegalArgumentException("The tag for beverage_recycler_item_view is invalid. Received: " + tag);
            }
            case  61 :{
                if ("layout/bottom_sheet_aasf_details_0".equals(tag)) {
                    // Number 61 builds BottomSheetAasfDetailsBindingImpl.
                    return new BottomSheetAasfDetailsBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_aasf_details is invalid. Received: " + tag);
            }
            case  62 :{
                if ("layout/bottom_sheet_car_wash_loyalty_0".equals(tag)) {
                    // Number 62 builds BottomSheetCarWashLoyaltyBindingImpl.
                    return new BottomSheetCarWashLoyaltyBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_car_wash_loyalty is invalid. Received: " + tag);
            }
            case  63 :{
                if ("layout/bottom_sheet_learn_car_wash_0".equals(tag)) {
                    // Number 63 builds BottomSheetLearnCarWashBinding. The next case is 65,
                    // because 64 is never mapped.
                    return new BottomSheetLearnCarWashBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_learn_car_wash is invalid. Received: " + tag);
            }
            case  65 :{
                if ("layout/bottom_sheet_learn_pay_in_car_sn_0".equals(tag)) {
                    // bottom_sheet_learn_pay_in_car_sn at 65 gives PaymentOptionsSheetBinding; the
                    // layout without the _sn suffix is handled at 230.
                    return new PaymentOptionsSheetBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_learn_pay_in_car_sn is invalid. Received: " + tag);
            }
            case  66 :{
                if ("layout/bottom_sheet_payment_method_selection_0".equals(tag)) {
                    // Number 66 builds BottomSheetPaymentMethodSelectionBindingImpl.
                    return new BottomSheetPaymentMethodSelectionBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_payment_method_selection is invalid. Received: " + tag);
            }
            case  67 :{
                if ("layout/bottom_sheet_wbc_details_0".equals(tag)) {
                    // Number 67 builds BottomSheetWbcDetailsBindingImpl.
                    return new BottomSheetWbcDetailsBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_wbc_details is invalid. Received: " + tag);
            }
            case  68 :{
                if ("layout/car_wash_menu_item_0".equals(tag)) {
                    // Number 68 builds CarWashMenuItemBindingImpl.
                    return new CarWashMenuItemBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for car_wash_menu_item is invalid. Received: " + tag);
            }
            case  69 :{
                if ("layout/car_wash_site_item_0".equals(tag)) {
                    // car_wash_site_item is bound as SiteIndexItemBinding.
                    return new SiteIndexItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for car_wash_site_item is invalid. Received: " + tag);
            }
            case  70 :{
                if ("layout/coffee_bar_0".equals(tag)) {
                    // Either tag for 70 gives TwoLabelBinding2.
                    return new TwoLabelBinding2(bindingComponent, root);
                }
                if ("layout/two_label_0".equals(tag)) {
                    return new TwoLabelBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for coffee_bar is invalid. Received: " + tag);
            }
            case  71 :{
                if ("layout/coffee_customisation_category_section_view_0".equals(tag)) {
                    // Number 71 builds ListLayoutBinding.
                    return new ListLayoutBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for coffee_customisation_category_section_view is invalid. Received: " + tag);
            }
            case  72 :{
                if ("layout/coffee_customisation_section_view_0".equals(tag)) {
                    // Either tag for 72 gives RecyclerBinding2.
                    return new RecyclerBinding2(bindingComponent, root);
                }
                if ("layout/recycler_list_0".equals(tag)) {
                    return new RecyclerBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for coffee_customisation_section_view is invalid. Received: " + tag);
            }
            case  73 :{
                if ("layout/coffee_payment_card_row_0".equals(tag)) {
                    // Either tag for 73 gives GalleryBinding.
                    return new GalleryBinding(bindingComponent, root);
                }
                if ("layout/icon_text_0".equals(tag)) {
                    return new GalleryBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for coffee_payment_card_row is invalid. Received: " + tag);
            }
            case  74 :{
                if ("layout/coffee_receipt_row_item_view_0".equals(tag)) {
                    // coffee_receipt_row_item_view is bound as OrderLineBinding.
                    return new OrderLineBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for coffee_receipt_row_item_view is invalid. Received: " + tag);
            }
            case  75 :{
                if ("layout/coffee_variant_section_view_0".equals(tag)) {
                    // Number 75 builds ListItemBinding.
                    return new ListItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for coffee_variant_section_view is invalid. Received: " + tag);
            }
            case  76 :{
                if ("layout/custom_checkbox_0".equals(tag)) {
                    // Either tag for 76 gives CustomCheckboxBinding; this is the worked example
                    // traced at the switch in getDataBinder.
                    return new CustomCheckboxBinding(bindingComponent, root);
                }
                if ("layout/check_box_0".equals(tag)) {
                    return new CustomCheckboxBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for custom_checkbox is invalid. Received: " + tag);
            }
            case  77 :{
                if ("layout/customisation_item_view_0".equals(tag)) {
                    // Number 77 builds CustomisationItemViewBindingImpl.
                    return new CustomisationItemViewBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for customisation_item_view is invalid. Received: " + tag);
            }
            case  78 :{
                if ("layout/dialog_bpme_0".equals(tag)) {
                    return new AddressFormBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for dialog_bpme is invalid. Received: " + tag);
            }
            case  79 :{
                if ("layout/dialog_our_shout_0".equals(tag)) {
                    // dialog_our_shout is bound as PromoCardBinding, a different class from
                    // PromoCardBinding2 at 196.
                    return new PromoCardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for dialog_our_shout is invalid. Received: " + tag);
            }
            case  80 :{
                if ("layout/dialog_reduced_greenlight_0".equals(tag)) {
                    // dialog_reduced_greenlight is bound as EditFormBinding.
                    return new EditFormBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for dialog_reduced_greenlight is invalid. Received: " + tag);
            }
            case  81 :{
                if ("layout/error_dialog_0".equals(tag)) {
                    // Either tag for 81 gives SimpleButtonBinding.
                    return new SimpleButtonBinding(bindingComponent, root);
                }
                if ("layout/button_text_0".equals(tag)) {
                    return new SimpleButtonBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for error_dialog is invalid. Received: " + tag);
            }
            case  82 :{
                if ("layout/fragment_all_transactions_0".equals(tag)) {
                    // Either tag for 82 gives RecyclerBinding.
                    return new RecyclerBinding(bindingComponent, root);
                }
                if ("layout/recycler_screen_0".equals(tag)) {
                    return new RecyclerBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_all_transactions is invalid. Received: " + tag);
            }
            case  83 :{
                if ("layout/fragment_currentorder_0".equals(tag)) {
                    // Either tag for 83 gives ReceiptQrBinding.
                    return new ReceiptQrBinding(bindingComponent, root);
                }
                if ("layout/qr_code_0".equals(tag)) {
                    return new ReceiptQrBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_currentorder is invalid. Received: " + tag);
            }
            case  84 :{
                if ("layout/fragment_home_0".equals(tag)) {
                    // fragment_home is bound as HomeDashboardBinding.
                    return new HomeDashboardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case  85 :{
                if ("layout/fragment_menu_0".equals(tag)) {
                    // fragment_menu is bound as ListBinding.
                    return new ListBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
            }
            case  86 :{
                if ("layout/fragment_npsconfirmation_0".equals(tag)) {
                    // fragment_npsconfirmation is bound as ScrollFormBinding.
                    return new ScrollFormBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_npsconfirmation is invalid. Received: " + tag);
            }
            case  87 :{
                if ("layout/fragment_npsform_0".equals(tag)) {
                    // Either tag for 87 gives NpsFormBinding2.
                    return new NpsFormBinding2(bindingComponent, root);
                }
                if ("layout/nps_form_0".equals(tag)) {
                    return new NpsFormBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_npsform is invalid. Received: " + tag);
            }
            case  88 :{
                if ("layout/fragment_npsintro_0".equals(tag)) {
                    // Either tag for 88 gives HomeBannerBinding.
                    return new HomeBannerBinding(bindingComponent, root);
                }
                if ("layout/promo_item_0".equals(tag)) {
                    return new HomeBannerBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_npsintro is invalid. Received: " + tag);
            }
            case  89 :{
                if ("layout/fragment_otf_entry_list_step_0".equals(tag)) {
                    // Number 89 builds EntryStepBinding.
                    return new EntryStepBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_otf_entry_list_step is invalid. Received: " + tag);
            }
            case  90 :{
                if ("layout/fragment_otf_promo_info_step_0".equals(tag)) {
                    // Number 90 builds ZalnoViaStepBinding; the nested scroll view at 178 builds
                    // ZalnoViaStepBinding2.
                    return new ZalnoViaStepBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_otf_promo_info_step is invalid. Received: " + tag);
            }
            case  91 :{
                if ("layout/fragment_otf_promo_reward_confirm_0".equals(tag)) {
                    // Number 91 builds ZalnoViaBinding3.
                    return new ZalnoViaBinding3(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_otf_promo_reward_confirm is invalid. Received: " + tag);
            }
            case  92 :{
                if ("layout/fragment_otf_promo_reward_select_0".equals(tag)) {
                    // Number 92 builds RewardStepBinding.
                    return new RewardStepBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_otf_promo_reward_select is invalid. Received: " + tag);
            }
            case  93 :{
                if ("layout/fragment_pay_in_car_complete_0".equals(tag)) {
                    // Either tag for 93 gives FenbeNexBinding2.
                    return new FenbeNexBinding2(bindingComponent, root);
                }
                if ("layout/fuel_gauge_layout_0".equals(tag)) {
                    return new FenbeNexBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_pay_in_car_complete is invalid. Received: " + tag);
            }
            case  94 :{
                if ("layout/fragment_pay_in_car_odometer_0".equals(tag)) {
                    // Either tag for 94 gives OdometerScreenBinding.
                    return new OdometerScreenBinding(bindingComponent, root);
                }
                if ("layout/odometer_layout_0".equals(tag)) {
                    return new OdometerScreenBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_pay_in_car_odometer is invalid. Received: " + tag);
            }
            case  95 :{
                if ("layout/fragment_pay_in_car_product_select_0".equals(tag)) {
                    // Number 95 builds RoundelListBinding.
                    return new RoundelListBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_pay_in_car_product_select is invalid. Received: " + tag);
            }
            case  96 :{
                if ("layout/fragment_pay_in_car_sn_complete_0".equals(tag)) {
                    // Either tag for 96 gives PumpSelectionBinding. The next case is 99, because
                    // 97 and 98 are never mapped.
                    return new PumpSelectionBinding(bindingComponent, root);
                }
                if ("layout/pump_0".equals(tag)) {
                    return new PumpSelectionBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_pay_in_car_sn_complete is invalid. Received: " + tag);
            }
            case  99 :{
                if ("layout/fragment_promo_phone_verification_0".equals(tag)) {
                    // Number 99 builds ZalnoViaSubmitBinding.
                    return new ZalnoViaSubmitBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_promo_phone_verification is invalid. Received: " + tag);
            }
            case  100 :{
                // Either tag for 100 gives RefreshListBinding. This is the last case of the second
                // block.
                if ("layout/fragment_rewards_0".equals(tag)) {
                    return new RefreshListBinding(bindingComponent, root);
                }
                if ("layout/rewards_list_0".equals(tag)) {
                    return new RefreshListBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_rewards is invalid. Received: " + tag);
            }
        }
        // Reached only by a number from 51 to 100 with no case; the map produces none of these.
        return null;
    }
    /**
     * Builds bindings for numbers 101 to 150. Case 136 differs from the others by passing its root
     * inside a View[], and case 133 accepts three tags. Numbers 106, 109 to 111 and 137 have no
     * case and are never produced by the map.
     */
    private final ViewDataBinding createThirdGroupBinding(DataBindingComponent bindingComponent,
            View root, int tmpInternalId, Object tag) {
        switch(tmpInternalId) {
            case  101 :{
                if ("layout/fragment_simple_qr_bottom_sheet_0".equals(tag)) {
                    // Either tag for 101 gives CardBinding3.
                    return new CardBinding3(bindingComponent, root);
                }
                if ("layout/simple_card_0".equals(tag)) {
                    return new CardBinding3(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_simple_qr_bottom_sheet is invalid. Received: " + tag);
            }
            case  102 :{
                if ("layout/fragment_uber_empty_state_0".equals(tag)) {
                    // Either tag for 102 gives CardGridBinding.
                    return new CardGridBinding(bindingComponent, root);
                }
                if ("layout/constraint_action_layout_0".equals(tag)) {
                    return new CardGridBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_uber_empty_state is invalid. Received: " + tag);
            }
            case  103 :{
                if ("layout/fragment_uber_linked_state_0".equals(tag)) {
                    // Either tag for 103 gives TierViewBinding.
                    return new TierViewBinding(bindingComponent, root);
                }
                if ("layout/tier_0".equals(tag)) {
                    return new TierViewBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fragment_uber_linked_state is invalid. Received: " + tag);
            }
            case  104 :{
                if ("layout/highlight_tag_view_0".equals(tag)) {
                    // Either tag for 104 gives SingleFrameBinding2.
                    return new SingleFrameBinding2(bindingComponent, root);
                }
                if ("layout/title_frame_0".equals(tag)) {
                    return new SingleFrameBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for highlight_tag_view is invalid. Received: " + tag);
            }
            case  105 :{
                if ("layout/item_one_two_free_reward_list_0".equals(tag)) {
                    // Number 105 builds ZalnoViaRewardsBinding. The next case is 107, because 106
                    // is never mapped.
                    return new ZalnoViaRewardsBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_one_two_free_reward_list is invalid. Received: " + tag);
            }
            case  107 :{
                if ("layout/item_payment_method_selected_view_0".equals(tag)) {
                    // item_payment_method_selected_view at 107 gives PaymentMethodCardBinding,
                    // while item_payment_method_view at 108 gives
                    // ItemPaymentMethodViewBindingImpl.
                    return new PaymentMethodCardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_payment_method_selected_view is invalid. Received: " + tag);
            }
            case  108 :{
                if ("layout/item_payment_method_view_0".equals(tag)) {
                    return new ItemPaymentMethodViewBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for item_payment_method_view is invalid. Received: " + tag);
            }
            case  112 :{
                if ("layout/offline_0".equals(tag)) {
                    // Number 112 builds OfflineBindingImpl; it follows 108 directly because 109 to
                    // 111 are never mapped.
                    return new OfflineBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for offline is invalid. Received: " + tag);
            }
            case  113 :{
                if ("layout/order_summary_empty_0".equals(tag)) {
                    // Fully qualified Impl class for the empty order summary.
                    return new app.databinding.OrderSummaryEmptyBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for order_summary_empty is invalid. Received: " + tag);
            }
            case  114 :{
                if ("layout/order_summary_populated_0".equals(tag)) {
                    // From the top-level databinding package, like ActivityGateKeeperBinding at
                    // 17, which is why it is written fully qualified.
                    return new databinding.OrderSummaryPopulatedBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for order_summary_populated is invalid. Received: " + tag);
            }
            case  115 :{
                if ("layout/fenbenex_coffee_choice_selection_view_0".equals(tag)) {
                    // Either tag for 115 gives FourTextBinding.
                    return new FourTextBinding(bindingComponent, root);
                }
                if ("layout/image_three_text_0".equals(tag)) {
                    return new FourTextBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for fenbenex_coffee_choice_selection_view is invalid. Received: " + tag);
            }
            case  116 :{
                if ("layout/payment_method_bottom_sheet_0".equals(tag)) {
                    // Either tag for 116 gives ScrollBinding.
                    return new ScrollBinding(bindingComponent, root);
                }
                if ("layout/scrollable_details_0".equals(tag)) {
                    return new ScrollBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for payment_method_bottom_sheet is invalid. Received: " + tag);
            }
            case  117 :{
                if ("layout/quantity_customisation_view_0".equals(tag)) {
                    // quantity_customisation_view is bound as ImageTextScreenBinding.
                    return new ImageTextScreenBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for quantity_customisation_view is invalid. Received: " + tag);
            }
            case  118 :{
                if ("layout/quantity_selection_view_0".equals(tag)) {
                    // quantity_selection_view is bound as PaymentIconsBinding.
                    return new PaymentIconsBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for quantity_selection_view is invalid. Received: " + tag);
            }
            case  119 :{
                if ("layout/quick_note_view_0".equals(tag)) {
                    // Either tag for 119 gives SingleTextBinding2.
                    return new SingleTextBinding2(bindingComponent, root);
                }
                if ("layout/single_text_0".equals(tag)) {
                    return new SingleTextBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for quick_note_view is invalid. Received: " + tag);
            }
            case  120 :{
                if ("layout/recent_order_recycler_item_view_0".equals(tag)) {
                    // recent_order_recycler_item_view is bound as CardBinding, distinct from
                    // CardBinding2 at 194 and CardBinding3 at 101.
                    return new CardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recent_order_recycler_item_view is invalid. Received: " + tag);
            }
            case  121 :{
                if ("layout/recent_orders_bottom_sheet_0".equals(tag)) {
                    // Number 121 builds ContentBindingImpl.
                    return new ContentBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for recent_orders_bottom_sheet is invalid. Received: " + tag);
            }
            case  122 :{
                if ("layout/roundel_recycler_item_view_0".equals(tag)) {
                    // roundel_recycler_item_view is bound as ImageFrameBinding.
                    return new ImageFrameBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for roundel_recycler_item_view is invalid. Received: " + tag);
            }
            case  123 :{
                if ("layout/row_carnival_message_stream_0".equals(tag)) {
                    // Either tag for 123 gives MessageCardBinding.
                    return new MessageCardBinding(bindingComponent, root);
                }
                if ("layout/message_item_layout_0".equals(tag)) {
                    return new MessageCardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for row_carnival_message_stream is invalid. Received: " + tag);
            }
            case  124 :{
                throw new IllegalArgumentException("The tag for row_my_promotions is invalid. Received: " + tag);
            }
            case  125 :{
                if ("layout/row_order_information_alert_0".equals(tag)) {
                    // Either tag for 125 gives SingleFrameBinding.
                    return new SingleFrameBinding(bindingComponent, root);
                }
                if ("layout/text_only_0".equals(tag)) {
                    return new SingleFrameBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for row_order_information_alert is invalid. Received: " + tag);
            }
            case  126 :{
                if ("layout/row_wbc_discount_0".equals(tag)) {
                    // Either tag for 126 gives ConstraintTextBinding.
                    return new ConstraintTextBinding(bindingComponent, root);
                }
                if ("layout/text_pair_0".equals(tag)) {
                    return new ConstraintTextBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for row_wbc_discount is invalid. Received: " + tag);
            }
            case  127 :{
                if ("layout/row_wbc_order_item_editable_0".equals(tag)) {
                    // Editable row at 127 gives RowWbcOrderItemEditableBindingImpl; the read-only
                    // row at 128 gives RowWbcOrderItemReadOnlyBindingImpl.
                    return new RowWbcOrderItemEditableBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for row_wbc_order_item_editable is invalid. Received: " + tag);
            }
            case  128 :{
                if ("layout/row_wbc_order_item_read_only_0".equals(tag)) {
                    return new RowWbcOrderItemReadOnlyBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for row_wbc_order_item_read_only is invalid. Received: " + tag);
            }
            case  129 :{
                if ("layout/transactions_row_item_view_0".equals(tag)) {
                    // Number 129 builds TransactionItemBinding.
                    return new TransactionItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for transactions_row_item_view is invalid. Received: " + tag);
            }
            case  130 :{
                if ("layout/tyc_form_option_item_0".equals(tag)) {
                    return new CalnoLorOptionItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for tyc_form_option_item is invalid. Received: " + tag);
            }
            case  131 :{
                if ("layout/uber_dialog_0".equals(tag)) {
                    // uber_dialog is bound as ActionCardBinding.
                    return new ActionCardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for uber_dialog is invalid. Received: " + tag);
            }
            case  132 :{
                if ("layout/variant_item_view_0".equals(tag)) {
                    // Either tag for 132 gives LinearBindingImpl.
                    return new LinearBindingImpl(bindingComponent, root);
                }
                if ("layout/logo_header_layout_0".equals(tag)) {
                    return new LinearBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for variant_item_view is invalid. Received: " + tag);
            }
            case  133 :{
                // First of three tags for 133, tested in order. Each accepted tag builds
                // PromoTileBinding, so the order only affects which test matches first.
                if ("layout/view_aasf_promotion_0".equals(tag)) {
                    return new PromoTileBinding(bindingComponent, root);
                }
                if ("layout/aasf_promotion_0".equals(tag)) {
                    return new PromoTileBinding(bindingComponent, root);
                }
                if ("layout/item_promo_0".equals(tag)) {
                    return new PromoTileBinding(bindingComponent, root);
                }
                // The message names only view_aasf_promotion, although three tags are accepted for
                // 133.
                throw new IllegalArgumentException("The tag for view_aasf_promotion is invalid. Received: " + tag);
            }
            case  134 :{
                if ("layout/view_aasf_promotion_pic_0".equals(tag)) {
                    // Either tag for 134 gives PromotionTierBinding.
                    return new PromotionTierBinding(bindingComponent, root);
                }
                if ("layout/aasf_promotion_pic_0".equals(tag)) {
                    return new PromotionTierBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_aasf_promotion_pic is invalid. Received: " + tag);
            }
            case  135 :{
                if ("layout/view_action_bar_0".equals(tag)) {
                    // Either tag for 135 gives RelativeLayoutBinding.
                    return new RelativeLayoutBinding(bindingComponent, root);
                }
                if ("layout/list_row_0".equals(tag)) {
                    return new RelativeLayoutBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_action_bar is invalid. Received: " + tag);
            }
            case  136 :{
                if ("layout/view_add_promo_code_0".equals(tag)) {
                    // InputFormBinding is constructed from an array of roots, so the single root
                    // is wrapped into a one-element View[]. The View[] overload of getDataBinder
                    // builds it from the caller's own array instead.
                    return new InputFormBinding(bindingComponent, new View[]{root});
                }
                throw new IllegalArgumentException("The tag for view_add_promo_code is invalid. Received: " + tag);
            }
            case  138 :{
                if ("layout/view_bouncy_greenlight_pump_0".equals(tag)) {
                    // Either tag for 138 gives GuidelineScreenBinding. Case 138 follows 136
                    // because 137 is never mapped.
                    return new GuidelineScreenBinding(bindingComponent, root);
                }
                if ("layout/greenlight_pump_layout_0".equals(tag)) {
                    return new GuidelineScreenBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_bouncy_greenlight_pump is invalid. Received: " + tag);
            }
            case  139 :{
                if ("layout/view_bp_bottom_navigation_0".equals(tag)) {
                    // Either tag for 139 gives GridIconsBinding.
                    return new GridIconsBinding(bindingComponent, root);
                }
                if ("layout/bottom_navigation_layout_0".equals(tag)) {
                    return new GridIconsBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_bp_bottom_navigation is invalid. Received: " + tag);
            }
            case  140 :{
                if ("layout/view_home_aasf_balance_item_0".equals(tag)) {
                    // Either tag for 140 gives GuidelineTextBinding4.
                    return new GuidelineTextBinding4(bindingComponent, root);
                }
                if ("layout/home_tile_aasf_balance_item_0".equals(tag)) {
                    return new GuidelineTextBinding4(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_aasf_balance_item is invalid. Received: " + tag);
            }
            case  141 :{
                if ("layout/view_home_aasf_set_up_item_0".equals(tag)) {
                    // Either tag for 141 gives GuidelineBinding3.
                    return new GuidelineBinding3(bindingComponent, root);
                }
                if ("layout/home_tile_aasf_set_up_item_0".equals(tag)) {
                    return new GuidelineBinding3(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_aasf_set_up_item is invalid. Received: " + tag);
            }
            case  142 :{
                if ("layout/view_home_add_payment_item_0".equals(tag)) {
                    // Either tag for 142 gives GuidelineTextBinding6.
                    return new GuidelineTextBinding6(bindingComponent, root);
                }
                if ("layout/guideline_labels_0".equals(tag)) {
                    return new GuidelineTextBinding6(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_add_payment_item is invalid. Received: " + tag);
            }
            case  143 :{
                if ("layout/view_home_coffee_offline_item_0".equals(tag)) {
                    // Either tag for 143 gives GuidelineCardBinding2.
                    return new GuidelineCardBinding2(bindingComponent, root);
                }
                if ("layout/guideline_text_7_0".equals(tag)) {
                    return new GuidelineCardBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_coffee_offline_item is invalid. Received: " + tag);
            }
            case  144 :{
                if ("layout/view_home_cold_drink_full_item_0".equals(tag)) {
                    // Either tag for 144 gives GreenlightCardBinding2.
                    return new GreenlightCardBinding2(bindingComponent, root);
                }
                if ("layout/order_now_full_item_0".equals(tag)) {
                    return new GreenlightCardBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_cold_drink_full_item is invalid. Received: " + tag);
            }
            case  145 :{
                if ("layout/view_home_cold_drink_half_item_0".equals(tag)) {
                    // Either tag for 145 gives ContentCardBinding.
                    return new ContentCardBinding(bindingComponent, root);
                }
                if ("layout/order_now_half_item_0".equals(tag)) {
                    return new ContentCardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_cold_drink_half_item is invalid. Received: " + tag);
            }
            case  146 :{
                if ("layout/view_home_countdown_summer_default_item_0".equals(tag)) {
                    // Either tag for 146 gives GuidelineTextBinding10. The next case is 148,
                    // because 147 is never mapped.
                    return new GuidelineTextBinding10(bindingComponent, root);
                }
                if ("layout/guideline_text_layout_0".equals(tag)) {
                    return new GuidelineTextBinding10(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_countdown_summer_default_item is invalid. Received: " + tag);
            }
            case  148 :{
                if ("layout/view_home_current_order_item_0".equals(tag)) {
                    // Either tag for 148 gives CurrentOrderTileBinding2.
                    return new CurrentOrderTileBinding2(bindingComponent, root);
                }
                if ("layout/current_order_tile_0".equals(tag)) {
                    return new CurrentOrderTileBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_current_order_item is invalid. Received: " + tag);
            }
            case  149 :{
                if ("layout/view_home_directions_to_bp_item_0".equals(tag)) {
                    // Either tag for 149 gives GuidelineBinding.
                    return new GuidelineBinding(bindingComponent, root);
                }
                if ("layout/guideline_text_2_0".equals(tag)) {
                    return new GuidelineBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_directions_to_bp_item is invalid. Received: " + tag);
            }
            case  150 :{
                if ("layout/view_home_find_bp_item_0".equals(tag)) {
                    // Either tag for 150 gives GuidelineBindingImpl, a different class from
                    // GuidelineBinding at 149. 150 is the last case of this block.
                    return new GuidelineBindingImpl(bindingComponent, root);
                }
                if ("layout/find_bp_item_0".equals(tag)) {
                    return new GuidelineBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_find_bp_item is invalid. Received: " + tag);
            }
        }
        // Reached only by a number from 101 to 150 with no case; the map produces none of these.
        return null;
    }
    /**
     * Builds bindings for numbers 151 to 200, with the same compare-then-throw pattern. Numbers
     * 174 and 175 have no case and are never produced by the map.
     */
    private final ViewDataBinding createFourthGroupBinding(DataBindingComponent bindingComponent,
            View root, int tmpInternalId, Object tag) {
        switch(tmpInternalId) {
            case  151 :{
                if ("layout/view_home_free_fuel_promo_item_0".equals(tag)) {
                    // view_home_free_fuel_promo_item at 151 has one accepted tag and gives
                    // SummaryBinding.
                    return new SummaryBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_free_fuel_promo_item is invalid. Received: " + tag);
            }
            case  152 :{
                if ("layout/view_home_header_item_0".equals(tag)) {
                    // Either tag for 152 gives SingleTextBinding3.
                    return new SingleTextBinding3(bindingComponent, root);
                }
                if ("layout/header_item_0".equals(tag)) {
                    return new SingleTextBinding3(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_header_item is invalid. Received: " + tag);
            }
            case  153 :{
                if ("layout/view_home_learn_about_car_wash_item_0".equals(tag)) {
                    // Either tag for 153 gives SummaryTextBinding.
                    return new SummaryTextBinding(bindingComponent, root);
                }
                if ("layout/two_text_guideline_item_0".equals(tag)) {
                    return new SummaryTextBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_learn_about_car_wash_item is invalid. Received: " + tag);
            }
            case  154 :{
                if ("layout/view_home_love_the_wash_item_0".equals(tag)) {
                    // Either tag for 154 gives ConstraintRootBinding.
                    return new ConstraintRootBinding(bindingComponent, root);
                }
                if ("layout/placeholder_0".equals(tag)) {
                    return new ConstraintRootBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_love_the_wash_item is invalid. Received: " + tag);
            }
            case  155 :{
                if ("layout/view_home_no_location_item_0".equals(tag)) {
                    // Either tag for 155 gives SingleTextBinding5.
                    return new SingleTextBinding5(bindingComponent, root);
                }
                if ("layout/single_text_4_0".equals(tag)) {
                    return new SingleTextBinding5(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_no_location_item is invalid. Received: " + tag);
            }
            case  156 :{
                if ("layout/view_home_order_now_disabled_item_0".equals(tag)) {
                    // Either tag for 156 gives CardBillboardBinding.
                    return new CardBillboardBinding(bindingComponent, root);
                }
                if ("layout/guideline_card_0".equals(tag)) {
                    return new CardBillboardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_order_now_disabled_item is invalid. Received: " + tag);
            }
            case  157 :{
                if ("layout/view_home_order_now_full_item_0".equals(tag)) {
                    // Either tag for 157 gives GreenlightCardAltBinding2.
                    return new GreenlightCardAltBinding2(bindingComponent, root);
                }
                if ("layout/order_now_full_alt_item_0".equals(tag)) {
                    return new GreenlightCardAltBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_order_now_full_item is invalid. Received: " + tag);
            }
            case  158 :{
                if ("layout/view_home_order_now_half_item_0".equals(tag)) {
                    // Either tag for 158 gives ContentCardAltBinding.
                    return new ContentCardAltBinding(bindingComponent, root);
                }
                if ("layout/order_now_half_alt_item_0".equals(tag)) {
                    return new ContentCardAltBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_order_now_half_item is invalid. Received: " + tag);
            }
            case  159 :{
                if ("layout/view_home_pic_disabled_item_0".equals(tag)) {
                    // Either tag for 159 gives GuidelineBinding4.
                    return new GuidelineBinding4(bindingComponent, root);
                }
                if ("layout/home_tile_pic_disabled_item_0".equals(tag)) {
                    return new GuidelineBinding4(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_pic_disabled_item is invalid. Received: " + tag);
            }
            case  160 :{
                if ("layout/home_tile_pic_init_full_item_0".equals(tag)) {
                    // 160 has a single R.layout key in the map, so only this one tag is checked.
                    // It builds PumpGreenlightBinding.
                    return new PumpGreenlightBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for home_tile_pic_init_full_item is invalid. Received: " + tag);
            }
            case  161 :{
                if ("layout/view_home_pic_init_half_item_0".equals(tag)) {
                    // Either tag for 161 gives OrderStatusTileBinding.
                    return new OrderStatusTileBinding(bindingComponent, root);
                }
                if ("layout/guideline_text_0".equals(tag)) {
                    return new OrderStatusTileBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_pic_init_half_item is invalid. Received: " + tag);
            }
            case  162 :{
                if ("layout/view_home_pic_learn_about_pic_item_0".equals(tag)) {
                    // Either tag for 162 gives PumpBinding2.
                    return new PumpBinding2(bindingComponent, root);
                }
                if ("layout/pump_animation_layout_0".equals(tag)) {
                    return new PumpBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_pic_learn_about_pic_item is invalid. Received: " + tag);
            }
            case  163 :{
                if ("layout/view_home_pic_set_up_full_item_0".equals(tag)) {
                    // Either tag for 163 gives PumpViewBindingImpl.
                    return new PumpViewBindingImpl(bindingComponent, root);
                }
                if ("layout/bouncy_pump_0".equals(tag)) {
                    return new PumpViewBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_pic_set_up_full_item is invalid. Received: " + tag);
            }
            case  164 :{
                if ("layout/view_home_pic_set_up_half_item_0".equals(tag)) {
                    // Either tag for 164 gives PumpStatusBinding.
                    return new PumpStatusBinding(bindingComponent, root);
                }
                if ("layout/pic_set_up_half_item_0".equals(tag)) {
                    return new PumpStatusBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_pic_set_up_half_item is invalid. Received: " + tag);
            }
            case  165 :{
                if ("layout/view_home_promo_item_0".equals(tag)) {
                    // Either tag for 165 gives GuidelineLayoutBinding.
                    return new GuidelineLayoutBinding(bindingComponent, root);
                }
                if ("layout/guided_card_layout_0".equals(tag)) {
                    return new GuidelineLayoutBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_promo_item is invalid. Received: " + tag);
            }
            case  166 :{
                if ("layout/view_home_purchase_car_wash_item_0".equals(tag)) {
                    // Either tag for 166 gives CarWashTileBinding2.
                    return new CarWashTileBinding2(bindingComponent, root);
                }
                if ("layout/purchase_car_wash_tile_0".equals(tag)) {
                    return new CarWashTileBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_purchase_car_wash_item is invalid. Received: " + tag);
            }
            case  167 :{
                if ("layout/view_home_thank_you_coffee_item_0".equals(tag)) {
                    // Either tag for 167 gives GuidelineTextBinding5.
                    return new GuidelineTextBinding5(bindingComponent, root);
                }
                if ("layout/home_tile_thank_you_coffee_item_0".equals(tag)) {
                    return new GuidelineTextBinding5(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_thank_you_coffee_item is invalid. Received: " + tag);
            }
            case  168 :{
                if ("layout/view_home_thumbs_up_item_0".equals(tag)) {
                    // Either tag for 168 gives GuidelineTextListBinding.
                    return new GuidelineTextListBinding(bindingComponent, root);
                }
                if ("layout/guideline_values_0".equals(tag)) {
                    return new GuidelineTextListBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_thumbs_up_item is invalid. Received: " + tag);
            }
            case  169 :{
                if ("layout/view_home_update_app_item_0".equals(tag)) {
                    // Either tag for 169 gives GuidelineTextBinding8.
                    return new GuidelineTextBinding8(bindingComponent, root);
                }
                if ("layout/guideline_pair_0".equals(tag)) {
                    return new GuidelineTextBinding8(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_update_app_item is invalid. Received: " + tag);
            }
            case  170 :{
                if ("layout/view_home_web_link_item_0".equals(tag)) {
                    // Either tag for 170 gives WebLinkTileBinding2.
                    return new WebLinkTileBinding2(bindingComponent, root);
                }
                if ("layout/web_link_item_0".equals(tag)) {
                    return new WebLinkTileBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_web_link_item is invalid. Received: " + tag);
            }
            case  171 :{
                if ("layout/view_home_wheres_my_key_tag_item_0".equals(tag)) {
                    // Number 171 has one tag and builds InfoPanelBinding.
                    return new InfoPanelBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_home_wheres_my_key_tag_item is invalid. Received: " + tag);
            }
            case  172 :{
                if ("layout/view_new_grey_menulist_item_0".equals(tag)) {
                    // Number 172 builds ItemDataBinding.
                    return new ItemDataBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_new_grey_menulist_item is invalid. Received: " + tag);
            }
            case  173 :{
                if ("layout/view_new_menu_footer_0".equals(tag)) {
                    // Number 173 builds LabelTextBinding. The next case is 176, because 174 and
                    // 175 are never mapped.
                    return new LabelTextBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_new_menu_footer is invalid. Received: " + tag);
            }
            case  176 :{
                if ("layout/view_new_menulist_item_0".equals(tag)) {
                    // Either tag for 176 gives ConstraintCardBinding.
                    return new ConstraintCardBinding(bindingComponent, root);
                }
                if ("layout/item_card_0".equals(tag)) {
                    return new ConstraintCardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_new_menulist_item is invalid. Received: " + tag);
            }
            case  177 :{
                if ("layout/view_orders_pagination_0".equals(tag)) {
                    // Either tag for 177 gives RelativeImagesBinding.
                    return new RelativeImagesBinding(bindingComponent, root);
                }
                if ("layout/image_text_layout_0".equals(tag)) {
                    return new RelativeImagesBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_orders_pagination is invalid. Received: " + tag);
            }
            case  178 :{
                if ("layout/view_otf_info_step_nested_scrollview_a_0".equals(tag)) {
                    // Nested scroll view variant a, with one tag, gives ZalnoViaStepBinding2.
                    return new ZalnoViaStepBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_otf_info_step_nested_scrollview_a is invalid. Received: " + tag);
            }
            case  179 :{
                if ("layout/view_otf_info_step_nested_scrollview_b_0".equals(tag)) {
                    // Variant b gives ZalnoViaInfoBinding2, so the two scroll views do not share a
                    // class.
                    return new ZalnoViaInfoBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_otf_info_step_nested_scrollview_b is invalid. Received: " + tag);
            }
            case  180 :{
                if ("layout/view_receipt_car_wash_0".equals(tag)) {
                    // Number 180 builds ViewReceiptCarWashBindingImpl.
                    return new ViewReceiptCarWashBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_receipt_car_wash is invalid. Received: " + tag);
            }
            case  181 :{
                if ("layout/view_receipt_car_wash_transaction_details_0".equals(tag)) {
                    // Number 181 builds ViewReceiptCarWashTransactionDetailsBindingImpl.
                    return new ViewReceiptCarWashTransactionDetailsBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_receipt_car_wash_transaction_details is invalid. Received: " + tag);
            }
            case  182 :{
                if ("layout/view_receipt_coffee_0".equals(tag)) {
                    // view_receipt_coffee is bound as DetailCardBinding, unlike the Impl class
                    // used for the car wash receipt at 180.
                    return new DetailCardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_receipt_coffee is invalid. Received: " + tag);
            }
            case  183 :{
                if ("layout/view_receipt_coffee_transaction_details_0".equals(tag)) {
                    // view_receipt_coffee_transaction_details is bound as PaymentMethodBinding.
                    return new PaymentMethodBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_receipt_coffee_transaction_details is invalid. Received: " + tag);
            }
            case  184 :{
                if ("layout/view_rewards_aasf_card_view_0".equals(tag)) {
                    // Either tag for 184 gives DashboardCardsBinding.
                    return new DashboardCardsBinding(bindingComponent, root);
                }
                if ("layout/billboard_card_0".equals(tag)) {
                    return new DashboardCardsBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_aasf_card_view is invalid. Received: " + tag);
            }
            case  185 :{
                if ("layout/view_rewards_aasf_empty_view_0".equals(tag)) {
                    // Either tag for 185 gives CardSpaceBinding.
                    return new CardSpaceBinding(bindingComponent, root);
                }
                if ("layout/receipt_card_0".equals(tag)) {
                    return new CardSpaceBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_aasf_empty_view is invalid. Received: " + tag);
            }
            case  186 :{
                if ("layout/view_rewards_aasf_offline_view_0".equals(tag)) {
                    // Either tag for 186 gives CardImagesBinding.
                    return new CardImagesBinding(bindingComponent, root);
                }
                if ("layout/card_list_item_0".equals(tag)) {
                    return new CardImagesBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_aasf_offline_view is invalid. Received: " + tag);
            }
            case  187 :{
                if ("layout/view_rewards_aasf_operating_view_0".equals(tag)) {
                    // Number 187 builds ViewRewardsAasfOperatingViewBindingImpl.
                    return new ViewRewardsAasfOperatingViewBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_aasf_operating_view is invalid. Received: " + tag);
            }
            case  188 :{
                if ("layout/view_rewards_aasf_operating_view_mutiple_new_0".equals(tag)) {
                    // Number 188 builds DashboardSectionBinding.
                    return new DashboardSectionBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_aasf_operating_view_mutiple_new is invalid. Received: " + tag);
            }
            case  189 :{
                if ("layout/view_rewards_aasf_operating_view_new_0".equals(tag)) {
                    // Either tag for 189 gives FenbeNexHomeBinding.
                    return new FenbeNexHomeBinding(bindingComponent, root);
                }
                if ("layout/card_summary_0".equals(tag)) {
                    return new FenbeNexHomeBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_aasf_operating_view_new is invalid. Received: " + tag);
            }
            case  190 :{
                if ("layout/view_rewards_car_wash_accumulating_item_0".equals(tag)) {
                    // Either tag for 190 gives CarWashStampBinding2.
                    return new CarWashStampBinding2(bindingComponent, root);
                }
                if ("layout/car_wash_accumulating_item_0".equals(tag)) {
                    return new CarWashStampBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_car_wash_accumulating_item is invalid. Received: " + tag);
            }
            case  191 :{
                if ("layout/view_rewards_car_wash_discount_item_0".equals(tag)) {
                    // Either tag for 191 gives RewardsCarWashBinding.
                    return new RewardsCarWashBinding(bindingComponent, root);
                }
                if ("layout/car_wash_discount_item_0".equals(tag)) {
                    return new RewardsCarWashBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_car_wash_discount_item is invalid. Received: " + tag);
            }
            case  192 :{
                if ("layout/view_rewards_car_wash_empty_item_0".equals(tag)) {
                    // Either tag for 192 gives CarWashStampBinding4.
                    return new CarWashStampBinding4(bindingComponent, root);
                }
                if ("layout/car_wash_empty_item_0".equals(tag)) {
                    return new CarWashStampBinding4(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_car_wash_empty_item is invalid. Received: " + tag);
            }
            case  193 :{
                if ("layout/view_rewards_car_wash_free_item_0".equals(tag)) {
                    // Either tag for 193 gives CarWashFreeRewardBinding.
                    return new CarWashFreeRewardBinding(bindingComponent, root);
                }
                if ("layout/car_wash_free_item_0".equals(tag)) {
                    return new CarWashFreeRewardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_car_wash_free_item is invalid. Received: " + tag);
            }
            case  194 :{
                if ("layout/view_rewards_car_wash_offline_item_0".equals(tag)) {
                    // Either tag for 194 gives CardBinding2.
                    return new CardBinding2(bindingComponent, root);
                }
                if ("layout/primary_icon_0".equals(tag)) {
                    return new CardBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_car_wash_offline_item is invalid. Received: " + tag);
            }
            case  195 :{
                if ("layout/view_rewards_edr_empty_view_0".equals(tag)) {
                    // Either tag for 195 gives RewardsHintBinding.
                    return new RewardsHintBinding(bindingComponent, root);
                }
                if ("layout/rewards_tile_layout_0".equals(tag)) {
                    return new RewardsHintBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_edr_empty_view is invalid. Received: " + tag);
            }
            case  196 :{
                if ("layout/view_rewards_edr_offline_view_0".equals(tag)) {
                    // Either tag for 196 gives PromoCardBinding2.
                    return new PromoCardBinding2(bindingComponent, root);
                }
                if ("layout/image_text_0".equals(tag)) {
                    return new PromoCardBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_edr_offline_view is invalid. Received: " + tag);
            }
            case  197 :{
                if ("layout/view_rewards_edr_operating_view_0".equals(tag)) {
                    // Either tag for 197 gives EdrBalanceBinding.
                    return new EdrBalanceBinding(bindingComponent, root);
                }
                if ("layout/rewards_loyalty_operating_0".equals(tag)) {
                    return new EdrBalanceBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_edr_operating_view is invalid. Received: " + tag);
            }
            case  198 :{
                if ("layout/view_rewards_interim_key_tag_card_view_0".equals(tag)) {
                    // Number 198 builds ViewRewardsInterimKeyTagCardViewBindingImpl, and 199
                    // builds the non-interim counterpart.
                    return new ViewRewardsInterimKeyTagCardViewBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_interim_key_tag_card_view is invalid. Received: " + tag);
            }
            case  199 :{
                if ("layout/view_rewards_key_tag_card_view_0".equals(tag)) {
                    return new ViewRewardsKeyTagCardViewBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_key_tag_card_view is invalid. Received: " + tag);
            }
            case  200 :{
                if ("layout/view_rewards_message_text_0".equals(tag)) {
                    // Either tag for 200 gives TextPairBinding3. This is the last case of the
                    // fourth block.
                    return new TextPairBinding3(bindingComponent, root);
                }
                if ("layout/two_text_row_0".equals(tag)) {
                    return new TextPairBinding3(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_message_text is invalid. Received: " + tag);
            }
        }
        // Reached only by a number from 151 to 200 with no case; the map produces none of these.
        return null;
    }
    /**
     * Builds bindings for numbers 201 to 250. Only 201 to 209, 211, 230 and 231 have cases,
     * matching the numbers the map produces in this range; 210 and 212 to 229 are unused.
     */
    private final ViewDataBinding createFifthGroupBinding(DataBindingComponent bindingComponent,
            View root, int tmpInternalId, Object tag) {
        switch(tmpInternalId) {
            case  201 :{
                if ("layout/view_rewards_terms_text_0".equals(tag)) {
                    // view_rewards_terms_text is bound as TextOnlyItemBinding.
                    return new TextOnlyItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_terms_text is invalid. Received: " + tag);
            }
            case  202 :{
                if ("layout/view_rewards_title_0".equals(tag)) {
                    // view_rewards_title is bound as SingleContainerBinding.
                    return new SingleContainerBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_title is invalid. Received: " + tag);
            }
            case  203 :{
                if ("layout/view_rewards_wbc_accumulating_item_0".equals(tag)) {
                    // Either tag for 203 gives WbcStampBinding2.
                    return new WbcStampBinding2(bindingComponent, root);
                }
                if ("layout/wbc_accumulating_item_0".equals(tag)) {
                    return new WbcStampBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_wbc_accumulating_item is invalid. Received: " + tag);
            }
            case  204 :{
                if ("layout/view_rewards_wbc_discount_item_0".equals(tag)) {
                    // Either tag for 204 gives RewardsWbcBinding.
                    return new RewardsWbcBinding(bindingComponent, root);
                }
                if ("layout/wbc_discount_item_0".equals(tag)) {
                    return new RewardsWbcBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_wbc_discount_item is invalid. Received: " + tag);
            }
            case  205 :{
                if ("layout/view_rewards_wbc_empty_item_0".equals(tag)) {
                    // Either tag for 205 gives WbcStampBinding4.
                    return new WbcStampBinding4(bindingComponent, root);
                }
                if ("layout/wbc_empty_item_0".equals(tag)) {
                    return new WbcStampBinding4(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_wbc_empty_item is invalid. Received: " + tag);
            }
            case  206 :{
                if ("layout/view_rewards_wbc_free_item_0".equals(tag)) {
                    // Either tag for 206 gives WbcFreeRewardBinding.
                    return new WbcFreeRewardBinding(bindingComponent, root);
                }
                if ("layout/wbc_free_item_0".equals(tag)) {
                    return new WbcFreeRewardBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_wbc_free_item is invalid. Received: " + tag);
            }
            case  207 :{
                if ("layout/view_rewards_wbc_offline_item_0".equals(tag)) {
                    // Either tag for 207 gives LinearItemBinding.
                    return new LinearItemBinding(bindingComponent, root);
                }
                if ("layout/secondary_icon_0".equals(tag)) {
                    return new LinearItemBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_rewards_wbc_offline_item is invalid. Received: " + tag);
            }
            case  208 :{
                if ("layout/view_segment_layout_0".equals(tag)) {
                    // Either tag for 208 gives ToggleGroupBinding2.
                    return new ToggleGroupBinding2(bindingComponent, root);
                }
                if ("layout/toggle_group_layout_0".equals(tag)) {
                    return new ToggleGroupBinding2(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_segment_layout is invalid. Received: " + tag);
            }
            case  209 :{
                if ("layout/view_tier_0".equals(tag)) {
                    // Number 209 builds ViewTierBindingImpl. The next case is 211, because 210 is
                    // never mapped.
                    return new ViewTierBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_tier is invalid. Received: " + tag);
            }
            case  211 :{
                if ("layout/view_wbc_with_text_label_0".equals(tag)) {
                    // Either tag for 211 gives RelativeImageBinding.
                    return new RelativeImageBinding(bindingComponent, root);
                }
                if ("layout/image_with_text_label_0".equals(tag)) {
                    return new RelativeImageBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for view_wbc_with_text_label is invalid. Received: " + tag);
            }
            case  230 :{
                if ("layout/bottom_sheet_learn_pay_in_car_0".equals(tag)) {
                    // Number 230, from the R.layout bottom_sheet_learn_pay_in_car key, builds
                    // BottomSheetBindingImpl, written fully qualified.
                    return new app.databinding.BottomSheetBindingImpl(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for bottom_sheet_learn_pay_in_car is invalid. Received: " + tag);
            }
            case  231 :{
                if ("layout/odometer_0".equals(tag)) {
                    // Number 231, from R.layout.odometer, builds OdometerActionBarBinding, a
                    // separate class from OdometerScreenBinding at 94.
                    return new app.databinding.OdometerActionBarBinding(bindingComponent, root);
                }
                throw new IllegalArgumentException("The tag for odometer is invalid. Received: " + tag);
            }
        }
        // Reached only by a number from 201 to 250 with no case; the map produces none of these.
        return null;
    }

    /**
     * Builds a binding for a layout whose content is inflated as several root views. It uses the
     * same map and tag rules as the single-view method, but only number 136 has a case here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // The check comes first because views[0] is read below. An empty array returns null before
        // the map is consulted.
        if (views == null || views.length == 0) {
            return null;
        }
        int tmpNativeId = layoutId;
        // The same lookup as the single-view path; an unknown layout gives 0 and returns null
        // below.
        tmpNativeId = layoutIdMap.get(tmpNativeId);
        if (tmpNativeId <= 0) {
            return null;
        }
        // Only the first root's tag is checked; the whole array is then passed unchanged to the
        // binding.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Stays null for every mapped number except 136, so this overload returns null for layouts
        // that the single-view method would bind.
        ViewDataBinding binding = null;
        switch(tmpNativeId) {
            case 136: {
                if ("layout/view_add_promo_code_0".equals(tag)) {
                    // Here InputFormBinding receives the caller's array directly, whereas case 136
                    // in the third factory builds a one-element array from a single root.
                    return new InputFormBinding(bindingComponent, views);
                }
                throw new IllegalArgumentException("The tag for view_add_promo_code is invalid. Received: " + tag);
            }
        }
        // Reached with null when the number is mapped but is not 136.
        return binding;
    }

    /** No BR table is generated for this app: variable ids are plain numbers in each binding. */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for any localId, so a caller that asks several mappers gets no name from
        // this one.
        return null;
    }

    /** Layouts are only looked up by resource id here, so a tag name maps to no layout. */
    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for any tag, the same not-found value that SparseIntArray.get gives in the
        // lookups above.
        return 0;
    }
}
