/*
 * Password field with an eye button that switches between masked and plain text. The constructor
 * reads an optional hint attribute, then init inflates the passwordview layout into this
 * RelativeLayout and wires up the button. showPassword tracks which mode is active. getContent and
 * setContent read and write the field's text.
 */
package com.pingan.project.pingan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pingan.project.pingan.R;

/**
 * 隐藏显示密码
 */
@SuppressLint("ClickableViewAccessibility")
public class PasswordView extends RelativeLayout {
    EditText editText;
    ImageView imageView;
    private Context myContext;
    private View view;
    private String hintText;
    boolean showPassword = false;

    public PasswordView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);

        //获取自定义属性集合
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordView, def, 0);
        //通过TypedArray获取属性个数
        int n = ta.getIndexCount();
        int attr;
        for (int i = 0; i < n; i++) {
            // Only the styleable entry at index 0 is read, as the hint; it has to be read before
            // init, which applies it to the field.
            attr = ta.getIndex(i);
            switch (attr) {
                case 0:
                    hintText = ta.getString(attr);
                    break;
            }
        }
        ta.recycle();

        init(context);
    }

    /**
     * Both shorter constructors chain to the three-argument one, so attribute reading and init run
     * on every creation path.
     */
    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @SuppressLint("InflateParams")
    private void init(Context context) {
        myContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a root, so the layout's own params are dropped and replaced by width
        // MATCH_PARENT and height WRAP_CONTENT.
        view = inflater.inflate(R.layout.passwordview, null);
        RelativeLayout.LayoutParams mp =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, mp);
        // argb(0,0,0,0) gives this layout a fully transparent background, so only the inflated
        // children show.
        setBackgroundColor(Color.argb(0,0,0,0));
        editText= (EditText) view.findViewById(R.id.edittext);
        imageView= (ImageView) view.findViewById(R.id.imageview);
        if (hintText!=null){
            editText.setHint(hintText);
        }
        // The field starts masked with the showpassword1 image; each click swaps to the other
        // image and plain text, and the next click swaps back.
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.mine_btn_showpassword1));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showPassword) {
                    showPassword = true;
                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.mine_btn_showpassword));
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //设置为可见性

                } else {
                    showPassword = false;
                    imageView.setImageDrawable(getResources().getDrawable(R.mipmap.mine_btn_showpassword1));
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance()); //设置为不可见性
                }
                editText.postInvalidate();
                // After the transformation changes, the cursor is put back at the end of the text;
                // the cast holds because an EditText's text is an Editable, which is Spannable.
                CharSequence text = editText.getText();
                if (text != null) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        });
    }
    public String getContent(){
        // Returns the typed text as a String, empty when nothing has been entered.
        return editText.getText().toString();
    }
    public void setContent(String content){
        editText.setText(content);
    }
}
