/*
 * Provides a chat input bar: a text field, a send button that appears only while text is present,
 * and a swipeable expression panel built from MyExpressions grids. Construction inflates the
 * bottom layout and wires every listener. Tapping a grid cell either appends an image token or
 * imitates a backspace, and the face button switches the panel against the soft keyboard.
 * Long-pressing the field offers a paste popup that feeds clipboard text through ExpressionUtil.
 * Sending only validates the text and hands it to an OnSendListener, and the host must supply an
 * InputMethodManager through initImm before any keyboard or panel method runs.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.expressionview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.yanzhenjie.nohttp.Logger;
import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.ExpressionUtil;

import java.util.List;

/**
 * Extends LinearLayout and adds the inflated bottom bar as a child; the view also handles clicks
 * for the face and send buttons itself.
 */
@SuppressLint("NewApi")
public class MessageView extends LinearLayout implements
        android.view.View.OnClickListener {

    private Context context;
    private Activity act;
    private View Tview;
    public InputMethodManager imm;
    private LayoutInflater mInflater;
    private boolean type = false;
    private boolean isshowCText=false;
    protected RelativeLayout Allbottom;
    protected EditText contentEditText;
    protected ImageView FaceButton;
    protected Button sendButton ;
    protected ScrollLayout curPage;
    protected GridView view_pression;
    protected ImageView numberss;
    protected MyExpressions expressions;
    protected String SipPhone;
    protected OnSendListener sendlistener;

    /**
     * Reused DEL key-down event that is passed to the text field so that the expression grid can
     * imitate a backspace.
     */
    final KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN,
            KeyEvent.KEYCODE_DEL);

    /**
     * Every constructor runs init, so the view is fully wired whichever path creates it.
     */
    public MessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public MessageView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public String getSipPhone() {
        return SipPhone;
    }

    public void setSipPhone(String sipPhone) {
        SipPhone = sipPhone;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    /**
     * Casts the context to Activity, so the view must be created with an Activity context or a
     * ClassCastException is thrown. initViews must run after addView, because the face button is
     * looked up through this view's own hierarchy rather than through Tview.
     */
    public void init(Context context) {
        act = (Activity) context;
        mInflater = LayoutInflater.from(context);
        Tview = mInflater.inflate(R.layout.include_bottom_send, null);
        addView(Tview);

        initViews();

    }

    /**
     * Looks ids up only inside the inflated bottom layout.
     */
    public View findViewByBottomId(int id) {
        return Tview.findViewById(id);
    }

    /**
     * Must be called before showkeyboard, hide_buttom or a tap on the face button, since all of
     * them use imm without a null check.
     */
    public void initImm(InputMethodManager imm1) {
        this.imm = imm1;
    }

    public boolean getType() {
        return type;
    }

    public void setHint(String hinttext) {
        contentEditText.setHint(hinttext);
    }

    /**
     * Makes the field focusable, focuses it and asks the input method to show the keyboard, then
     * toggles the soft input as a second request.
     */
    public void showkeyboard() {
        contentEditText.setFocusable(true);
        contentEditText.setFocusableInTouchMode(true);
        contentEditText.requestFocus();
        boolean focusable = contentEditText.isFocusable();
        Logger.e("focusable:" + focusable);
        imm.showSoftInput(contentEditText, 0);
        imm.toggleSoftInput(2, 1);
    }

    /**
     * Builds the expression pages and attaches all listeners. Allbottom is assigned further down,
     * which works because the listeners only read it later, when they fire.
     */
    public void initViews() {
        expressions = new MyExpressions(context);

        contentEditText = (EditText) findViewByBottomId(R.id.et_content);
        contentEditText.requestFocus();
        FaceButton = (ImageView) findViewById(R.id.talking_buttom_face_button);
        sendButton = (Button) findViewByBottomId(R.id.talking_send);
        curPage = (ScrollLayout) findViewByBottomId(R.id.show_face);
        // Keeps the page indicator image in step with the page that the ScrollLayout reports.
        curPage.setPageListener(new ScrollLayout.PageListener() {
            @Override
            public void page(int curpage) {
                setCurPage(curpage);
            }
        });
        numberss = (ImageView) findViewByBottomId(R.id.numberss);
        // Any focus change, whether gained or lost, hides the panel container.
        contentEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Allbottom.setVisibility(GONE);
                if (v == contentEditText) {
                    if (hasFocus) {
                        Logger.e("获取焦点");
                    } else {
                        Logger.e("失去焦点");
                    }
                }
            }
        });
        // Tapping the field also hides the panel container.
        contentEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Allbottom.setVisibility(GONE);

            }
        });
        // The send button is shown only while the field holds at least one character; emptying the
        // field, for example through clearEditext, hides the button again.
        contentEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                if (arg0.length() >= 1) {
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    sendButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        // If the clipboard holds no text, the toString call throws and the catch leaves content
        // empty, so only non-empty clipboard text opens the paste popup. Returning true consumes
        // the long press.
        contentEditText.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context
                        .getSystemService(context.CLIPBOARD_SERVICE);
                String content = "";
                try {
                    content = cmb.getText().toString().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (content != null && !content.equals("")) {
                    popwindow();
                }
                return true;
            }
        });
        Allbottom = (RelativeLayout) findViewByBottomId(R.id.Allbottom);
        // Each grid is stored in view_pression before expressonclick is called, because that
        // method attaches its listener to whatever grid the field holds at that moment; the grid
        // is then added as a page of curPage.
        List<GridView> list = expressions.createGridView();
        for (GridView g : list) {
            view_pression = g;
            expressonclick();
            curPage.addView(view_pression);
        }

        sendButton.setOnClickListener(this);
        FaceButton.setOnClickListener(this);
    }

    public boolean isIsshowCText() {
        return isshowCText;
    }

    public void setIsshowCText(boolean isshowCText) {
        this.isshowCText = isshowCText;
    }

    /**
     * Hides the container, keyboard, pages and indicator together, and needs imm to be set.
     */
    public void hide_buttom() {
        Allbottom.setVisibility(View.GONE);
        imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
        curPage.setVisibility(View.INVISIBLE);
        numberss.setVisibility(View.INVISIBLE);
    }

    /**
     * Three emptiness checks clear the field instead of sending: text that is only newlines, only
     * newlines and carriage returns, or only spaces. For example, "   " passes the first two
     * checks because the spaces remain, and the third check clears it. Text longer than 1000
     * characters shows a toast and is kept. Valid text goes to the listener if one is set and
     * stays in the field.
     */
    public void send_button() {
        String sendContent = contentEditText.getText().toString();
        String temp = sendContent.replaceAll("\n", "");
        if (temp.equals("")) {
            contentEditText.setText("");
        } else if (temp.replace("\r", "").equals("")) {
            contentEditText.setText("");
        } else if (sendContent.replaceAll(" ", "").equals("")) {
            contentEditText.setText("");
        } else {
            Logger.e("sendContent.length():" + sendContent.length());
            Logger.e("sendContent:" + sendContent);
            if (sendContent.length() > 1000) {
                Toast.makeText(context, "内容太长，不能超过1000个字符",
                        Toast.LENGTH_SHORT).show();
            } else {
                if (sendlistener != null) { sendlistener.send(sendContent); }
            }
        }
    }

    public void setSendListener(OnSendListener sendlistener) {
        this.sendlistener = sendlistener;
    }

    public interface OnSendListener {
        public void send(String content);
    }

    /**
     * The handler is created during construction, so it is bound to the constructing thread's
     * looper; any message it receives makes the panel container visible.
     */
    Handler later_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Allbottom.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 滑动页变化事件
     *
     * @param curPage
     */
    public void setCurPage(int curPage) {
        // Uses two indicator images: page 0 shows slide2, and every other page shows slide1.
        if (curPage == 0) {
            numberss.setBackgroundResource(R.drawable.slide2);
        } else {
            numberss.setBackgroundResource(R.drawable.slide1);
        }
    }

    /**
     * Attaches to the grid currently held in view_pression. Cells 27 and 55 act as backspace.
     * Other cells below 51 append the expression span for that cell on the page that getCurScreen
     * reports, and the remaining cells do nothing.
     */
    public void expressonclick() {
        view_pression.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position == 27 || position == 55) {
                    contentEditText.onKeyDown(KeyEvent.KEYCODE_DEL,
                            keyEventDown);
                } else if (position < 51) {
                    contentEditText.append(expressions.dealwith(position,
                            curPage.getCurScreen()));
                }
            }

        });
    }

    public void clearEditext() {
        contentEditText.setText("");
    }

    /**
     * Hides only the container and leaves the visibility of curPage and the indicator unchanged.
     */
    public void hideAll() {
        if (Allbottom.getVisibility() == View.VISIBLE) {
            Allbottom.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // The face button toggles on the visibility of curPage. If the pages are visible, the
        // container and pages are hidden. Otherwise the field, container, pages and indicator are
        // shown and the keyboard is hidden, which needs imm.
        switch (v.getId()) {
            case R.id.talking_buttom_face_button:

                if (curPage.getVisibility() == View.VISIBLE) {
                    Allbottom.setVisibility(View.GONE);
                    curPage.setVisibility(View.GONE);
                    numberss.setVisibility(View.INVISIBLE);
                } else {
                    contentEditText.setVisibility(View.VISIBLE);
                    Allbottom.setVisibility(View.VISIBLE);
                    imm.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
                    curPage.setVisibility(View.VISIBLE);
                    numberss.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.talking_send:
                send_button();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a small transparent popup near the text field that offers a paste action.
     */
    public void popwindow() {
        Activity act = (Activity) context;
        View v1 = act.getLayoutInflater().inflate(R.layout.view_paste_layout,
                null);
        final PopupWindow window = new PopupWindow(v1,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        WindowManager manager = (WindowManager) context
                .getSystemService(context.WINDOW_SERVICE);
        // The popup is not focusable, so the text field keeps focus; the interceptor below
        // dismisses it on touches outside it.
        window.setOutsideTouchable(true);
        window.setFocusable(false);
        window.setTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The negative y offset lifts the popup above the field. With a 120 px field the offset is
        // -220, so the popup sits 220 px higher than its default drop-down position.
        window.showAsDropDown(contentEditText, 0, -contentEditText.getHeight()
                - 100);
        window.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    window.dismiss();
                    return true;
                }
                return false;
            }
        });

        LinearLayout tv = (LinearLayout) v1.findViewById(R.id.paste_text);
        tv.setOnClickListener(new OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Re-reads the clipboard at the moment of the tap; a failed read leaves content
                // empty.
                window.dismiss();
                ClipboardManager cmb = (ClipboardManager) context
                        .getSystemService(context.CLIPBOARD_SERVICE);
                String content = "";
                try {
                    content = cmb.getText().toString().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The pattern matches tokens such as "):_05", the same form that
                // MyExpressions.dealwith writes; the text and the pattern go to ExpressionUtil,
                // and its result is appended.
                String zhengze = "\\):_[0-9]{2}";
                SpannableString spannableString = ExpressionUtil
                        .getExpressionString(context, content, zhengze);
                contentEditText.append(spannableString);

            }
        });

    }
}
