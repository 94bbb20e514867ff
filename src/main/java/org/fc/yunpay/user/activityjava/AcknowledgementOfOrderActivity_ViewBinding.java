/*
 * Connects AcknowledgementOfOrderActivity to its inflated layout. The constructor looks up each
 * required id in source, casts the view to the field's type and stores it on target. Where a
 * handler exists, it also attaches a click listener that calls that handler. The five clickable
 * views are kept in private fields so unbind can detach their listeners. unbind then nulls every
 * target field and the target itself, and a second call throws.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shehuan.niv.NiceImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

/**
 * Binds the sixteen fields and five click handlers of AcknowledgementOfOrderActivity.
 */
public class AcknowledgementOfOrderActivity_ViewBinding<T extends AcknowledgementOfOrderActivity> implements Unbinder {
  /**
   * This is the activity whose fields are filled. unbind sets it to null, which marks the binding
   * as cleared.
   */
  protected T target;

  /**
   * These views received click listeners and are kept so unbind can detach them. my_return_return
   * has no field on the activity, so this is its only reference.
   */
  private View viewMyReturnReturn;

  private View viewTvExpressType;

  private View viewIvAdd;

  private View viewIvReduce;

  private View viewBtnBuy;

  /**
   * findRequiredViewAsType throws IllegalStateException, naming the field, when an id is absent
   * from source or the view has another type. A layout change therefore fails here at bind time
   * rather than as a later null.
   */
  @UiThread
  public AcknowledgementOfOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.orderLlAddress = Utils.findRequiredViewAsType(source, R.id.order_ll_address, "field 'orderLlAddress'", LinearLayout.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edAddress2 = Utils.findRequiredViewAsType(source, R.id.ed_address2, "field 'edAddress2'", EditText.class);
    target.nivTitle = Utils.findRequiredViewAsType(source, R.id.niv_title, "field 'nivTitle'", NiceImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.goodsTvMoney = Utils.findRequiredViewAsType(source, R.id.goods_tv_money, "field 'goodsTvMoney'", TextView.class);
    target.goodsTvNumber = Utils.findRequiredViewAsType(source, R.id.goods_tv_number, "field 'goodsTvNumber'", TextView.class);
    target.tvMoneyNumber = Utils.findRequiredViewAsType(source, R.id.tv_money_number, "field 'tvMoneyNumber'", TextView.class);
    target.goodsRlNumber = Utils.findRequiredViewAsType(source, R.id.goods_rl_number, "field 'goodsRlNumber'", RelativeLayout.class);
    target.goodsTvNumbeOne = Utils.findRequiredViewAsType(source, R.id.goods_tv_numbe_one, "field 'goodsTvNumbeOne'", TextView.class);
    target.exRl = Utils.findRequiredViewAsType(source, R.id.ex_rl, "field 'exRl'", RelativeLayout.class);
    // tv_express_type is both a field and a click target. It is fetched once as a plain View, cast
    // for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_express_type, "field 'tvExpressType' and method 'onExpressTypeClicked'");
    target.tvExpressType = Utils.castView(view, R.id.tv_express_type, "field 'tvExpressType'", TextView.class);
    viewTvExpressType = view;
    // Each listener calls through the final target captured by the constructor. The debouncing
    // base class drops a second click that arrives before the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpressTypeClicked();
      }
    });
    // viewOne and viewTwo are typed as View, so no cast is needed.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", EditText.class);
    // These are method-only bindings: a listener is set, but nothing is written to the activity.
    view = Utils.findRequiredView(source, R.id.my_return_return, "method 'onReturnClicked'");
    viewMyReturnReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onAddClicked'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onReduceClicked'");
    viewIvReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReduceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onBuyClicked'");
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderLlAddress = null;
    target.edName = null;
    target.edPhone = null;
    target.edAddress2 = null;
    target.nivTitle = null;
    target.tvTitleName = null;
    target.goodsTvMoney = null;
    target.goodsTvNumber = null;
    target.tvMoneyNumber = null;
    target.goodsRlNumber = null;
    target.goodsTvNumbeOne = null;
    target.exRl = null;
    target.tvExpressType = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.tvText = null;

    // Each anonymous listener holds target, so while a view kept one the activity could not be
    // freed; clearing them releases it.
    viewMyReturnReturn.setOnClickListener(null);
    viewMyReturnReturn = null;
    viewTvExpressType.setOnClickListener(null);
    viewTvExpressType = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvReduce.setOnClickListener(null);
    viewIvReduce = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;

    // Nulling target last is what makes the guard at the top fire on a repeat call.
    this.target = null;
  }
}
