/*
 * Shows one editable row for each ObservationEvaluationInfo: the child's name, the dimension name,
 * a level picker, evaluation and advice fields, and a typical-case switch. Text typed into the two
 * fields is written straight into the bean the row currently shows, found through each field's
 * tag, and the switch writes the bean it was bound with. Tapping the level image opens a
 * LevelTableDialog with this adapter as its listener. The chosen id is stored for that position in
 * levelSelectList and the list is redrawn, so getView copies the id, level name and description
 * into the bean through handleLevelSelected.
 */
package com.dallemex.asmbjyproject.mbjy.observation.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.otherutil.StringUtils;
import com.dallemex.asmbjyproject.mbjy.base.dialog.LevelTableDialog;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationEvaluationInfo;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationEvaluationLevelInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 固定评价维度级别评语
 */
public class ObservationRecordEvalutionListAdapter extends BaseAdapter implements LevelTableDialog.OnCourseImageClickLisenter {
    private Activity context;
    private LayoutInflater inflater;
    private List<ObservationEvaluationInfo> list;
    private LevelTableDialog levelTableDialog;

    private int TEXT_MAX_LENGTH = 300;
    /**
     * Position of the row whose level dialog was opened last; courseItemTabelClick writes the
     * choice to this index.
     */
    private int indexLevel;
    private int indexAdvice;
    private int index;
    private String[] editTextEvalutionList;
    private String[] editTextAdviceList;

    /**
     * Level id picked in the dialog for each position, null until that row has a pick.
     */
    private String[] levelSelectList;
    private int[] spinnerList;


    /**
     * The per-position arrays are sized once from the list here, so row positions must stay below
     * the list's size at construction.
     */
    public ObservationRecordEvalutionListAdapter(Activity context, List<ObservationEvaluationInfo> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        editTextEvalutionList = new String[list.size()];
        editTextAdviceList = new String[list.size()];
        levelSelectList = new String[list.size()];
        spinnerList = new int[list.size()];
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception while binding is logged and convertView is returned as it stands, which
        // may leave the row partly bound.
        try {
            final ObservationEvaluationInfo bean = list.get(position);

            final ViewHodler viewholder;
            if (convertView == null) {
                viewholder = new ViewHodler();
                convertView = inflater.inflate(R.layout.adapter_publish_observation_evaluation_item, null);

                //布局
                viewholder.childUserNameTextview = (TextView) convertView.findViewById(R.id.textview_evaluation_floating);
                viewholder.evaluationLevelTitleTextView = (TextView) convertView.findViewById(R.id.textview_evaluation_level_title);

                viewholder.evaluationLevelSelectTextView = (TextView) convertView.findViewById(R.id.textview_evaluation_level_select);
                viewholder.evaluationLevelSelectImageView = (ImageView) convertView.findViewById(R.id.image_evaluation_level_select);

                viewholder.evaluationLevelSelectEditText = (EditText) convertView.findViewById(R.id.edit_evaluation_level_select);
                viewholder.evaluationContentEditText = (EditText) convertView.findViewById(R.id.edit_evaluation_content_text);
                viewholder.adviceContentEditText = (EditText) convertView.findViewById(R.id.edit_evaluation_advice_text);
                viewholder.typicalCaseSwitch = (SwitchButton) convertView.findViewById(R.id.switchbutton_evaluation_advice_share);
                // Only a newly inflated row starts unchecked here; every bind sets the real state
                // further down.
                viewholder.typicalCaseSwitch.setChecked(false);

                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHodler) convertView.getTag();
            }

            //评价小孩姓名
            viewholder.childUserNameTextview.setText("评价-" + bean.getChildUserName());
            //维度的名字
            viewholder.evaluationLevelTitleTextView.setText("观察维度：" + bean.getDimInfo().getName());

            // 评语
            viewholder.evaluationContentEditText.setTag(bean);
            // Clearing focus stops a recycled field from keeping the cursor of the row it showed
            // before.
            viewholder.evaluationContentEditText.clearFocus();
            ViewHodler hodler = viewholder;
            // A watcher is added on every bind and none is removed, so a recycled field can carry
            // several. Each one reads the bean from the field's tag rather than holding its own,
            // so all of them write to the bean now shown, and the setText below also passes
            // through them.
            viewholder.evaluationContentEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ObservationEvaluationInfo beanEV = (ObservationEvaluationInfo) hodler.evaluationContentEditText.getTag();
                    // Appending "" turns the text into a String; an emptied field stores "".
                    beanEV.setEvaluate(s + "");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
            // The empty case still calls setText so text left from the previously shown bean is
            // cleared.
            if (!TextUtils.isEmpty(bean.getEvaluate())) {
                viewholder.evaluationContentEditText.setText(bean.getEvaluate());
            } else {
                viewholder.evaluationContentEditText.setText("");
            }

            // 建议
            viewholder.adviceContentEditText.setTag(bean);
            viewholder.adviceContentEditText.clearFocus();
            // Same tag-based pattern as the evaluation field, writing to the bean's advice.
            viewholder.adviceContentEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ObservationEvaluationInfo beanAD = (ObservationEvaluationInfo) hodler.adviceContentEditText.getTag();
                    beanAD.setAdvice(s + "");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
            if (!TextUtils.isEmpty(bean.getAdvice())) {
                viewholder.adviceContentEditText.setText(bean.getAdvice());
            } else {
                viewholder.adviceContentEditText.setText("");
            }

            //级别列表
            viewholder.evaluationLevelSelectImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers which row opened the dialog. Each tap builds a new dialog with
                    // this bean's levels and replaces the previous reference.
                    indexLevel = position;
                    levelTableDialog = new LevelTableDialog(context, bean.getDimLevelVOList());
                    levelTableDialog.setCanceledOnTouchOutside(false);
                    levelTableDialog.setOnItemViewClickListener(ObservationRecordEvalutionListAdapter.this);
                    levelTableDialog.show();
                }
            });
            //T牌
            viewholder.evaluationLevelSelectTextView.setText("请选择水平");
            //评价描述
            viewholder.evaluationLevelSelectEditText.setText("水平描述内容");
            // Placeholder text and grey colour are reset on every bind because a recycled row may
            // still show another bean's level; the checks below overwrite them when this bean has
            // a selection.
            viewholder.evaluationLevelSelectEditText.setTextColor(context.getResources().getColor(R.color.mbcolor_09));


            // Copies the chosen id from levelSelectList into the bean. A row that has never been
            // picked keeps the bean's own id.
            handleLevelSelected(bean, position);

            // The level name and description come from handleLevelSelected above or from values
            // already in the bean.
            if (!StringUtils.isEmpty(bean.getLevelNameSelected())) {
                viewholder.evaluationLevelSelectTextView.setText(bean.getLevelNameSelected());
            }

            if (!StringUtils.isEmpty(bean.getLevelDescriptionSelected())) {
                viewholder.evaluationLevelSelectEditText.setTextColor(context.getResources().getColor(R.color.mbcolor_07));
                viewholder.evaluationLevelSelectEditText.setText(bean.getLevelDescriptionSelected());
            }

            // Unlike the text fields, this listener holds the bean of this position directly and
            // is replaced on each bind.
            viewholder.typicalCaseSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (isChecked == true) {
                        bean.setTypical("1");
                    } else {
                        bean.setTypical("0");
                    }
                }
            });

            // Only "1" turns the switch on; null or any other value leaves it off.
            if (bean.getTypical() != null && bean.getTypical().equals("1")) {
                viewholder.typicalCaseSwitch.setChecked(true);
            } else {
                viewholder.typicalCaseSwitch.setChecked(false);
            }
        } catch (Exception e) {
            Log.e("post评价adapter报错", "post评价adapter报错：" + e.toString());
        }

        return convertView;
    }


    /**
     * Does nothing for a row with no pick in the dialog. Otherwise it stores the picked id and
     * copies the name and description of the level with that id. For example, picking id "x" on
     * row 2 sets levelSelectList[2] to "x", and the redraw then fills row 2's bean from the level
     * whose id is "x".
     */
    private void handleLevelSelected(ObservationEvaluationInfo bean, int index) {
        if (levelSelectList[index] == null) {
            return;
        }
        bean.setLevelIdSelected(levelSelectList[index]);

        for (ObservationEvaluationLevelInfo info : bean.getDimLevelVOList()) {
            // The loop does not stop at a match, so the last level with the id wins; with no
            // match, the name and description keep their earlier values.
            if (info.getId().equals(levelSelectList[index])) {
                bean.setLevelNameSelected(info.getLevel());
                bean.setLevelDescriptionSelected(info.getDescription());
            }
        }
    }

    /**
     * Holds the views of one row; getView stores it in the row's tag and reuses it when the row is
     * recycled.
     */
    public class ViewHodler {
        //评语
        private Map<Integer, String> mapEvaluation = new HashMap<>();
        private Map<Integer, String> mapAdvice = new HashMap<>();


        //评价小朋友姓名
        private TextView childUserNameTextview;
        //评价标题
        private TextView evaluationLevelTitleTextView;
        //级别
        private TextView evaluationLevelSelectTextView;
        //级别选中图片
        private ImageView evaluationLevelSelectImageView;
        //级别描述
        private EditText evaluationLevelSelectEditText;
        //评语
        private EditText evaluationContentEditText;
        //建议
        private EditText adviceContentEditText;
        //切换
        private SwitchButton typicalCaseSwitch;
    }

    private void handleEvaluationAdvice(ObservationEvaluationInfo bean, int index) {
        bean.setEvaluate(editTextEvalutionList[index]);
        bean.setAdvice(editTextAdviceList[index]);
    }

    /**
     * =========================================================================
     * =========================================================================
     * 故事等级图牌
     */
    @Override
    public void courseCloseClick() {
        // Closing the dialog leaves the row's selection unchanged.
        levelTableDialog.dismiss();
    }

    @Override
    public void courseItemTabelClick(String uuid) {
        // The redraw makes getView run handleLevelSelected for each visible row, which moves this
        // uuid and its level name and description into the bean at indexLevel.
        levelSelectList[indexLevel] = uuid;
        notifyDataSetChanged();
        levelTableDialog.dismiss();
    }
}
