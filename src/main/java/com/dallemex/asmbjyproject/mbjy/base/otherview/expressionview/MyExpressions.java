/*
 * Builds the expression pages and converts a tapped cell into an image span. createGridView loads
 * 56 drawable ids, reading most of them by reflection on R.drawable field names and adding two
 * delete icons, then wraps each id in an ExpressionInfo. It inflates one seven-column GridView per
 * 28 items, and each grid gets an ExpressionAdapter with the full list and its page index.
 * dealwith maps a page and cell back to an id in the same array, so createGridView must run first.
 * dealwith returns a span whose text is a five-character token carrying that image.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.expressionview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.widget.GridView;

import com.dallemex.asmbjyproject.R;

import java.util.ArrayList;
import java.util.List;

public class MyExpressions {

    private GridView view;
    /**
     * Slot n holds the drawable for global cell n across both pages; slots 27 and 55 hold the
     * delete icon.
     */
    private int[] imageIds = new int[56];
    private List<GridView> list = new ArrayList<GridView>();
    private LayoutInflater mlayoutInflater;
    private int PageCount;
    /**
     * Number of cells per page; dealwith uses the same value as the literal 28.
     */
    private static final float PAGE_SIZE = 28.0f;
    private int gridID = -1;
    private List<ExpressionInfo> lstDate = new ArrayList<ExpressionInfo>();
    private ExpressionInfo info = new ExpressionInfo();
    private Context con;

    public MyExpressions(Context context) {
        con = context;
        mlayoutInflater = LayoutInflater.from(context);
    }


    /**
     * Mapping by loop value i, which fills slot i-1: 1–9 read f01–f09, 10–27 read f10–f27, 28 gets
     * the delete icon, 29–51 read f28–f50 (shifted down by one to skip the delete slot), 52–55 get
     * -1, and 56 gets the delete icon. A reflection failure is only printed and leaves that slot
     * at 0.
     */
    public List<GridView> createGridView() {
        for (int i = 1; i < 57; i++) {
            try {
                if (i < 10) {
                    int resourceId = Integer.parseInt(R.drawable.class
                            .getDeclaredField("f0" + i).get(null).toString());
                    imageIds[i - 1] = resourceId;

                } else if (i < 28) {
                    int resourceId = Integer.parseInt(R.drawable.class
                            .getDeclaredField("f" + i).get(null).toString());
                    imageIds[i - 1] = resourceId;
                } else if (i == 28) {
                    imageIds[27] = R.drawable.chatdel;
                } else if (i < 52) {
                    int resourceId = Integer.parseInt(R.drawable.class
                            .getDeclaredField("f" + String.valueOf((i - 1)))
                            .get(null).toString());
                    imageIds[i - 1] = resourceId;

                } else if (i == 56) {
                    imageIds[55] = R.drawable.chatdel;
                } else {
                    imageIds[i - 1] = -1;
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // lstDate and list are fields, so a second call appends another 56 items and builds
            // further pages.
            info = new ExpressionInfo();
            info.setImage(imageIds[i - 1]);
            lstDate.add(info);
        }

        // 56 / 28.0 = 2.0, so two pages are built.
        PageCount = (int) Math.ceil(lstDate.size() / PAGE_SIZE);

        for (int i = 0; i < PageCount; i++) {
            view = (GridView) mlayoutInflater.inflate(
                    R.layout.view_emo_layout, null).findViewById(
                    R.id.emotionbar_gv_display);
            view.setAdapter(new ExpressionAdapter((Activity) con, lstDate, i,
                    con));
            // Seven columns and 28 cells give four rows per page.
            view.setNumColumns(7);
            view.setHorizontalSpacing(8);
            list.add(view);

        }
        return list;
    }


    /**
     * gridID is the global slot. Page 1, cell 3 gives 31, which reads imageIds[31] (f31) and
     * writes the token "):_31". Page 0, cell 4 gives slot 4 (f05) and the token "):_05", because
     * below slot 28 the +1 and the leading zero match the field names. Cells 28 and above read one
     * slot further on.
     */
    public SpannableString dealwith(int arg2, int pagecurrent) {
        gridID = pagecurrent * 28 + arg2;
        Bitmap bitmap;

        if (arg2 < 28) {
            bitmap = BitmapFactory.decodeResource(con.getResources(),
                    imageIds[gridID]);

        } else {
            bitmap = BitmapFactory.decodeResource(con.getResources(),
                    imageIds[gridID + 1]);
        }
        SpannableString spannableString;
        // If decoding yields no bitmap, an empty string is returned and nothing visible is
        // appended.
        if (bitmap == null) {
            spannableString = new SpannableString("");
        } else {

            // A scale of 1 by 1 copies the bitmap at its own size.
            Matrix matrix = new Matrix();
            matrix.postScale(1, 1); //长和宽放大缩小的比例
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            ImageSpan imageSpan = new ImageSpan(bitmap);

            String str;
            if (gridID < 9) {
                str = "):_0" + String.valueOf(gridID + 1);
            } else if (gridID < 28) {
                str = "):_" + String.valueOf(gridID + 1);
            } else {
                str = "):_" + String.valueOf(gridID);
            }
            spannableString = new SpannableString(str);
            // The span covers indexes 0 to 5, which is the whole token whenever the number has two
            // digits.
            spannableString.setSpan(imageSpan, 0, 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

}
