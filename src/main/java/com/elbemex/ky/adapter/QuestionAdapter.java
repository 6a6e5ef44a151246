/*
 * Shows a list of questions whose text arrives encrypted, decrypting each entry with AesUtil when
 * a row is bound and again when it is copied or shared. onCreateViewHolder inflates item_question
 * and records the parent's context, which the clipboard, share chooser and network check later
 * read through getContext. onBindViewHolder routes to setItemListeners, which fills the text and
 * like icon and attaches the click handlers. Like state is mirrored into PayStateHolder under
 * "hasCollect_q" plus the question id. collect sends the request off the main thread and sets the
 * heart icon from the server's reply.
 */
package com.elbemex.ky.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.QuestionListBean;
import com.elbemex.ky.bean.ResultBean;

import java.util.List;

import unnamed.AesUtil;
import unnamed.AppConstants;
import unnamed.ClickableAdapter;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;
import unnamed.ToastUtils2;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionAdapter extends ClickableAdapter  {
    /**
     * Backing list, kept by the reference passed in; a null list yields zero rows.
     */
    private final List<QuestionListBean.DataBeanX.DataBean> questions;
    private String label;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder is cast to ItemHolder; setItemListeners then fills only ItemViewHolder rows
        // and passes every holder on to the superclass.
        setItemListeners((ItemHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public QuestionAdapter(RecyclerView recyclerView, List<QuestionListBean.DataBeanX.DataBean> questions) {
        super(recyclerView);

        this.questions = questions;
    }

    /**
     * Row holder for item_question, holding its text, share, like and copy views.
     */
    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.tv_content)
        TextView tvContent = (TextView) findView(R.id.tv_content);
        @BindView(R.id.img_share)
        ImageView imgShare = (ImageView) findView(R.id.img_share);
        @BindView(R.id.img_like)
        ImageView imgLike = (ImageView) findView(R.id.img_like);
        @BindView(R.id.tv_copy)
        TextView tvCopy = (TextView) findView(R.id.tv_copy);

        public ItemViewHolder(View item) {
            super(item);
        }
    }

    /**
     * Stores the parent's context before inflating, since the inflater here and the click handlers
     * below both read it back through getContext.
     */
    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_question, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // A failed decryption is logged and the row's text is cleared.
            try {
                holder.tvContent.setText(AesUtil.decrypt(questions.get(position).getContent(),AppConstants.SECRET_IV));
            } catch (Exception e) {
                e.printStackTrace();
                holder.tvContent.setText("");
            }
            // collectType 1 is stored and drawn as not liked (flag false, icon_like_n); any other
            // value, for example 0 or 2, is treated as liked (flag true, icon_like_p).
            if (questions.get(position).getCollectType()==1){
                // The flag is rewritten from the list data every time this row is bound.
                PayStateHolder.putBoolean("hasCollect_q" + questions.get(position).getId(),false);
                holder.imgLike.setImageResource(R.drawable.icon_like_n);
            }else{
                PayStateHolder.putBoolean("hasCollect_q" + questions.get(position).getId(),true);
                holder.imgLike.setImageResource(R.drawable.icon_like_p);
            }
            holder.tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decrypts the stored content again rather than reading tvContent; if
                    // decryption throws it returns before touching the clipboard, so no toast
                    // appears.
                    ClipboardManager myClipBoard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip = null;
                    try {
                        myClip = ClipData.newPlainText("Label",AesUtil.decrypt(questions.get(position).getContent(),AppConstants.SECRET_IV));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    myClipBoard.setPrimaryClip(myClip);
                    ToastUtils2.show("Copy success！");
                }
            });
            holder.imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If decryption throws, the intent carries only the subject and the chooser
                    // still opens.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                    try {
                        sendIntent.putExtra(Intent.EXTRA_TEXT,AesUtil.decrypt(questions.get(position).getContent(),AppConstants.SECRET_IV));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent shareIntent = Intent.createChooser(sendIntent, "Share_");
                    getContext().startActivity(shareIntent);
                }
            });

            holder.imgLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks from users who are not logged in are ignored without any message.
                    if (!PayStateHolder.isLoggedIn()){
                        return;
                    }
                    if (PayStateHolder.getBoolean("hasCollect_q" + questions.get(position).getId(),false)){
                        collect(holder,questions.get(position).getId());
                    }else{
                        collect(holder,questions.get(position).getId());
                    }



                }
            });
        }

        // Runs for every holder, including ones that are not an ItemViewHolder.
        super.setItemListeners(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return questions != null ? questions.size() : 0;
    }

    /**
     * Sends a collect request for the question id with the stored userToken, or an empty string if
     * none is saved. When a proxy is detected it only shows a toast and sends nothing.
     */
    private void collect(ItemViewHolder holder, int id){
        if (NetworkUtils.isProxyEnabled(getContext())){
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
            return;
        }
        // The request runs on the io scheduler and results are delivered on the main thread,
        // because handleResult changes an ImageView.
        RetrofitHelper.createApi().collectQuestion(id,2,PayStateHolder.getString("userToken", ""),"9iwoq0q0siw","")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean) o);
                    }
                    // Only code 1 changes the icon. A context of "collection of success" draws the
                    // liked icon; any other text draws the unliked one. Other codes leave the icon
                    // as it is.
                    public void handleResult(ResultBean bean){
                        if (bean.getData().getCode()==1){
                            if (bean.getData().getContext().equals("collection of success")){
                                holder.imgLike.setImageResource(R.drawable.icon_like_p);
                            }else{
                                holder.imgLike.setImageResource(R.drawable.icon_like_n);
                            }
                        }
                    }
                });
    }


}
