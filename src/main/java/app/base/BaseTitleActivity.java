/*
 * Activity base with a title bar. attachLayoutRes supplies the shared layout, and initView
 * inflates the subclass layout from attachChildLayoutRes into base_container. hasTitle and
 * hasBackIcon decide whether the bar and the back icon are shown, and the back icon calls setBack.
 */
package app.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;

import com.priroria.baselibs.mvp.IPresenter;
import com.priroria.baselibs.mvp.IView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BaseTitleActivity<V extends IView, P extends IPresenter<? super V>> extends BaseMvpActivity<V, P> {
  protected abstract int attachChildLayoutRes();

  public boolean hasTitle() {
    return true;
  }

  public boolean hasBackIcon() {
    return true;
  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_base_title;
  }

  @Override
  public void initView() {
    super.initView();
    // Runs after super.initView, so the presenter exists before the child layout is added to
    // base_container. The title text starts empty until a setter is called.
    View contentView = getLayoutInflater().inflate(attachChildLayoutRes(), null);
    ((FrameLayout) findViewById(R.id.base_container)).addView(contentView);
    ((TextView) findViewById(R.id.tv_title_title)).setText("");
    // The click listener is set whether or not the icon is shown; a gone icon simply cannot be
    // tapped.
    if (hasBackIcon()) {
      ((ImageView) findViewById(R.id.img_title_back)).setVisibility(View.VISIBLE);
    } else {
      ((ImageView) findViewById(R.id.img_title_back)).setVisibility(View.GONE);
    }
    ((ImageView) findViewById(R.id.img_title_back)).setOnClickListener(new BackClickListener(this));

    txtTitleOperator = (TextView) findViewById(R.id.txt_title_operator);

    if (hasTitle()) {
      ((LinearLayout) findViewById(R.id.layoutTitle)).setVisibility(View.VISIBLE);
    } else {
      ((LinearLayout) findViewById(R.id.layoutTitle)).setVisibility(View.GONE);
    }
  }

  /**
   * The default back action finishes the activity; subclasses override it to change what the back
   * icon does.
   */
  public void setBack() {
    finish();
  }

  // 标题
  public final void setBaseTitle(String title) {
    ((TextView) findViewById(R.id.tv_title_title)).setText(title);
  }

  // 标题 color
  public final void setBaseTitleColor(int colorRes) {
    ((TextView) findViewById(R.id.tv_title_title)).setTextColor(getResources().getColor(colorRes));
  }

  // 标题 值
  public final void setBaseTitleText(int textRes) {
    ((TextView) findViewById(R.id.tv_title_title)).setText(textRes);
  }

  // 操作按钮值
  public final void setTextOperator(int value) {
    TextView operator = (TextView) findViewById(R.id.txt_title_operator);
    // Does nothing when the layout has no txt_title_operator view, and leaves the view's
    // visibility unchanged.
    if (operator != null) {
      operator.setText(value);
    }
  }

  // 操作按钮值
  public final void setTextOperator(int value, Function0<Unit> click) {
    // Unlike the single-argument version, this also makes the operator visible and routes its
    // clicks to the callback through CallbackClickListener.
    TextView operator = (TextView) findViewById(R.id.txt_title_operator);
    if (operator != null) {
      operator.setText(value);
    }
    ((TextView) findViewById(R.id.txt_title_operator)).setVisibility(View.VISIBLE);
    ((TextView) findViewById(R.id.txt_title_operator)).setOnClickListener(new CallbackClickListener(click));
  }

  // 标题操作
  private TextView txtTitleOperator;

  public final TextView getTxtTitleOperator() {
    return txtTitleOperator;
  }

  public final void setTxtTitleOperator(TextView txtTitleOperator) {
    this.txtTitleOperator = txtTitleOperator;
  }
}
