package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bp.bpmenz.R;

/**
 * Base of the RoundelBaseBinding binding (layout fragment_pay_in_car_product_select): its views and variables; RoundelListBinding fills them in.
 */
public abstract class RoundelBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button roundelButton;
    @NonNull
    public final app.databinding.IconLabelBinding roundelHeader;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout roundelListLayout;
    @NonNull
    public final com.bp.bpmenz.fenbenex.pumpselection.productselect.RoundelRecyclerView firstRoundelList;
    @NonNull
    public final com.bp.bpmenz.fenbenex.pumpselection.productselect.RoundelRecyclerView secondRoundelList;
    @NonNull
    public final com.bp.bpmenz.fenbenex.pumpselection.productselect.RoundelRecyclerView thirdRoundelList;
    @NonNull
    public final com.bp.bpmenz.common.views.ActionBarView roundelActionBar;
    @NonNull
    public final android.widget.TextView roundelTitleText;

    protected RoundelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button roundelButton
            , app.databinding.IconLabelBinding roundelHeader
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.widget.LinearLayout roundelListLayout
            , com.bp.bpmenz.fenbenex.pumpselection.productselect.RoundelRecyclerView firstRoundelList
            , com.bp.bpmenz.fenbenex.pumpselection.productselect.RoundelRecyclerView secondRoundelList
            , com.bp.bpmenz.fenbenex.pumpselection.productselect.RoundelRecyclerView thirdRoundelList
            , com.bp.bpmenz.common.views.ActionBarView roundelActionBar
            , android.widget.TextView roundelTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundelButton = roundelButton;
        this.roundelHeader = roundelHeader;
        this.rootLayout = rootLayout;
        this.roundelListLayout = roundelListLayout;
        this.firstRoundelList = firstRoundelList;
        this.secondRoundelList = secondRoundelList;
        this.thirdRoundelList = thirdRoundelList;
        this.roundelActionBar = roundelActionBar;
        this.roundelTitleText = roundelTitleText;
    }
}
