/*
 * Lets the user rate an after-sales service with one to five stars and an optional text, then
 * posts the rating for the order number passed in through newIntent. initData2 reads that order
 * number, adds a toolbar menu entry and keeps a text label in step with the star bar. Tapping the
 * save view builds an AssessmentVO, turns the star count into a status key through
 * statusForRating, and sends it to the evaluation endpoint. A true reply closes the screen with
 * RESULT_OK.
 */
package com.dorbelia.mobile.module.user.after.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.after.vo.AssessmentVO;
import com.dorbelia.mobile.module.user.after.api.AfterServiceApi;
import com.dorbelia.mobile.net.RequestHelper;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.http.ApiClient;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.http.retrofit.RxSchedulers;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class SalesServiceAssessActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.rb_serviceAssess)
    RatingBar rbServiceAssess;
    @BindView(R.id.tv_assessDes)
    TextView tvAssessDes;
    @BindView(R.id.tv_assessSave)
    TextView tvAssessSave;
    @BindView(R.id.et_assessContent)
    EditText etAssessContent;

    /**
     * Read from the "key_service_order_num" extra in initData2; it is null when the activity was
     * started without that extra.
     */
    String orderNum;

    public static Intent newIntent(Activity activity, String orderNum){
        Intent in = new Intent(activity, SalesServiceAssessActivity.class);
        in.putExtra("key_service_order_num", orderNum);
        return in;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        orderNum = getIntent().getStringExtra("key_service_order_num");
        // The menu entry with id 1 is registered through the config listener, and rebuild is
        // called after it. Its click handler consumes the click without further action.
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.assess));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                return true;
            }
        });
        toolbar.rebuild();

        rbServiceAssess.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Casting drops the fraction, so 4.5 stars shows the label for 4 and 2 shows "差".
                // A value below 1 matches no case, so the label keeps its previous text.
                int index = (int)v;
                switch (index){
                    case 5:
                        tvAssessDes.setText("非常好");
                        break;
                    case 4:
                        tvAssessDes.setText("好");
                        break;
                    case 3:
                        tvAssessDes.setText("一般");
                        break;
                    case 2:
                        tvAssessDes.setText("差");
                        break;
                    case 1:
                        tvAssessDes.setText("非常差");
                        break;
                }
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sales_service_assess;
    }

    @OnClick(R.id.tv_assessSave)
    public void onViewClicked() {
        // Any positive rating passes this check. The rating is cut to a whole star count before it
        // is mapped, so 3.5 is sent as "threeStar".
        float rating = rbServiceAssess.getRating();
        if(rating > 0) {
            AssessmentVO assessmentVO = new AssessmentVO();
            assessmentVO.setOrderNum(orderNum);
            assessmentVO.setAssessStatus(statusForRating((int)rating));
            // The comment text is sent as typed and may be empty.
            assessmentVO.setContent(etAssessContent.getText().toString());

            // The token is added to the URL by RequestHelper. The VO is sent as a JSON request
            // body.
            String url = RequestHelper.getApiUrlWithToken("/afterSalesService/evaluation");
            ApiClient.getInstance()
                    .getService(AfterServiceApi.class)
                    .updateStatus(url, RequestHelper.toJsonBody(assessmentVO))
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(new HttpResponseObserver<Boolean>() {
                        @Override
                        public void onFailure(Throwable throwable, int code) {
                            ToastUtils.showShortToastNoContext(throwable.getMessage());
                        }

                        @Override
                        public void onSuccess(Boolean bool) {
                            // Only a non-null true reply counts as success. A false or null reply
                            // leaves the screen open with no message.
                            if (null != bool && bool) {
                                ToastUtils.showShortToastNoContext("感谢您的评价！");
                                // The result is set before finish so an activity that started this
                                // one for a result receives RESULT_OK.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }
                    });
        }else{
            // With no star chosen nothing is sent, and the user is only prompted to rate.
            ToastUtils.showShortToastNoContext("请评价本次服务");
        }
    }

    // Maps a 1-5 star rating to the status key sent to the server
    public String statusForRating(int rating){
        // Any value outside 1 to 5 falls through the switch and gets the empty string back, so the
        // result is never null.
        String status = "";
        switch (rating){
            case 1:
                status = "oneStar";
                break;
            case 2:
                status = "twoStar";
                break;
            case 3:
                status = "threeStar";
                break;
            case 4:
                status = "fourStar";
                break;
            case 5:
                status = "fiveStar";
                break;

        }
        return status;
    }
}
