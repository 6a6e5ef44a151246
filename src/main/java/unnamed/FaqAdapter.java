/*
 * Shows a fixed list of FAQ entries as question header rows and answer rows on top of
 * ExpandableRecyclerAdapter. The constructor builds the entries with loadFaqItems and hands them
 * to setData. View type 1000 marks a question: the one-argument FaqItem constructor passes it. Any
 * other type, including TYPE_ITEM for answers, becomes a PersonViewHolder. onCreateViewHolder and
 * onBindViewHolder delegate to createItemViewHolder and bindItemViewHolder, which choose the
 * holder class by that type. Each holder then reads its text from the inherited visibleItems list
 * at the bound position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.R;

import java.util.ArrayList;
import java.util.List;

public class FaqAdapter extends ExpandableRecyclerAdapter<FaqAdapter.FaqItem> {

    /**
     * Passed by the two-argument FaqItem constructor, so every answer entry carries this type.
     */
    public static final int TYPE_ITEM = 1001;

    @Override
    public void onBindViewHolder(ExpandableRecyclerAdapter.BaseViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public ExpandableRecyclerAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FaqAdapter(Context context) {
        super(context);
        List<FaqItem> dataList = loadFaqItems();
        setData(dataList);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Must agree with bindItemViewHolder's test: type 1000 produces a HeaderViewHolder and
        // every other type a PersonViewHolder.
        if (viewType != 1000) {
            return new PersonViewHolder(inflateView(R.layout.item_person, parent));
        }
        return new HeaderViewHolder(inflateView(R.layout.item_header, parent));
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        // The casts rely on createItemViewHolder having made the holder for this same view type. A
        // mismatch would throw ClassCastException.
        if (getItemViewType(position) != 1000) {
            ((PersonViewHolder) holder).bind(position);
        } else {
            ((HeaderViewHolder) holder).updateArrow(position);
        }
    }

    public class PersonViewHolder extends BaseViewHolder {

        TextView nameView;

        public PersonViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_name);
        }

        public void bind(int position) {
            // Indexes visibleItems by adapter position, so the position must lie within that list.
            FaqItem nextItem = (FaqItem) visibleItems.get(position);
            nameView.setText(nextItem.text);
        }
    }

    public class HeaderViewHolder extends ToggleViewHolder {

        TextView titleView;

        public HeaderViewHolder(View itemView) {
            // The arrow ImageView goes to ToggleViewHolder. updateArrow runs the superclass logic
            // before it sets the title text.
            super(itemView, (ImageView) itemView.findViewById(R.id.item_arrow));
            titleView = (TextView) itemView.findViewById(R.id.item_header_name);
        }

        @Override
        public void updateArrow(int position) {
            super.updateArrow(position);
            // Uses the same adapter position that was passed to super.updateArrow.
            FaqItem nextItem = (FaqItem) visibleItems.get(position);
            titleView.setText(nextItem.text);
        }
    }

    // Each question (header entry) is followed by its answer (item entry)
    private List<FaqItem> loadFaqItems() {
        // Nine question and answer pairs, 18 entries in all, each built from fixed strings.
        List<FaqItem> result = new ArrayList<>();
        result.add(new FaqItem("制作证件照制作如何收费？"));
        result.add(new FaqItem("①单张电子照（含换正装服务）收费：6元\n"
                + "②保存全部背景色电子照（含换正装服务）收费：12元\n"
                + "③冲印照片普通快递收费：敬请期待\n"
                + "④冲印照片加急快递收费：敬请期待", ""));

        result.add(new FaqItem("订单已付款，未找到电子照/为什么照片保存不到相册？"));
        result.add(new FaqItem(
                "请点击“订单”-“电子照订单”查看是否有相应订单，如果有，就请重新保存，保存后请按照保存路径查找照片。\n如果有任何疑问，请联系客服处理。", ""));

        result.add(new FaqItem("电子照保存后为什么模糊？"));
        result.add(new FaqItem(
                "第一种情况：您上传或者拍摄的原图模糊。\n"
                        + "我们制作证件照是在您原图清晰度的基础上制作，如果原图模糊，效果就会模糊，您要是不满意效果，可重新上传或拍摄清晰的图片下单付款，并及时联系客服，可协助您处理。\n"
                        + "第二种情况：您的原图清晰，但保存后手机查看模糊\n"
                        + "自动保存到手机相册会改变图片的大小并且手机会自适应全屏预览，放大了图片，就会导致模糊感，建议您发送到邮箱或发送到电脑，100%放大查看效果。\n"
                        + "如果有任何疑问，请联系客服处理。", ""
        ));

        result.add(new FaqItem("为什么考试报名的证件照无法上传成功？"));
        result.add(new FaqItem("①您好，请您仔细查看照片上传要求，确保您的照片规格选择正确；\n"
                + "②如果正确，请确认您的报名方式是否有误，报名尽量用电脑IE浏览器报名，如果有审核工具下载要求的，请一定要下载后，将照片放入审核工具压缩后上传报名；\n"
                + "③如果规格选择不正确请搜索正确的的照片规格重新制作报名。\n"
                + "注：如果证件照大小、格式等问题无法上传，可联系客服人工协助您处理。\n", ""));

        result.add(new FaqItem("已付款的订单找不到/找不到以前的订单怎么办？"));
        result.add(new FaqItem(
                "您好，为了保护您的隐私，我们不提供就用储存功能，一般订单自付款成功之日起7天后自动删除，请您尽早提取。\n", ""
        ));

        result.add(new FaqItem("照片有色差要求退款"));
        result.add(new FaqItem(
                "您好，证件照是定制化商品，凡是色差问题概不退款，希望您能理解。", ""
        ));

        result.add(new FaqItem("环境检测不通过是什么原因？"));
        result.add(new FaqItem(
                "环境检测是为了保证您证件照质量很重要的环节，如果您拍摄或上传的照片背景杂乱，人脸、姿态、光线等不对都会提示您，您可以根据提示进行调整拍摄或换一张图片再试。\n", ""
        ));

        result.add(new FaqItem("证件照有无回执？"));
        result.add(new FaqItem("您好，我们目前没有回执业务。", ""));

        result.add(new FaqItem("在使用软件时出现报错或闪退怎么办？"));
        result.add(new FaqItem("建议您更新至最新版本再试。", ""));
        return result;
    }

    public static class FaqItem extends ExpandableItem {
        public String text;

        public FaqItem(String text) {
            // The type number is the only field that separates a question from an answer.
            super(1000);
            this.text = text;
        }

        /**
         * The second argument is never stored or read. Its only effect is to select this
         * constructor and so the TYPE_ITEM view type.
         */
        public FaqItem(String text, String test) {
            super(TYPE_ITEM);
            this.text = text;
        }
    }
}
