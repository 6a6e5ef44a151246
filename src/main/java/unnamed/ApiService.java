/*
 * Declares the HTTP endpoints as Retrofit methods, each returning a cold RxJava 1 Observable, so a
 * request goes out only when something subscribes, and again for each further subscription. GET
 * methods put their arguments in the query string. @FormUrlEncoded POST methods send them as a
 * form body. Paths have no leading slash, so Retrofit appends them to the base URL's path. Wire
 * names come from the annotations, not from parameter order, and that order varies between
 * methods. Since most arguments are Strings, a swapped appKey and sign still compiles and sends
 * wrong values. Retrofit leaves out null @Query and @Field values, while int parameters are always
 * sent.
 */
package unnamed;

import com.elbemex.ky.bean.AliPayBean;
import com.elbemex.ky.bean.BiaoqingbaoBean;
import com.elbemex.ky.bean.BiaoqingbaoCatsBean;
import com.elbemex.ky.bean.BiaoqingbaoCatsListBean;
import com.elbemex.ky.bean.BiaoqingbaoNewBean;
import com.elbemex.ky.bean.CheckingBean;
import com.elbemex.ky.bean.FavoriteBean;
import com.elbemex.ky.bean.FenxiCatsBean;
import com.elbemex.ky.bean.FenxiListBean;
import com.elbemex.ky.bean.HotBean;
import com.elbemex.ky.bean.LiaotianOrDoutuBean;
import com.elbemex.ky.bean.LoginBean;
import com.elbemex.ky.bean.MessageBean;
import com.elbemex.ky.bean.MyZhizhuoBean;
import com.elbemex.ky.bean.OneCatsBean;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.bean.PickupCatsBean;
import com.elbemex.ky.bean.PickupListBean;
import com.elbemex.ky.bean.QNTokenBean;
import com.elbemex.ky.bean.QrModeBean;
import com.elbemex.ky.bean.QuestionListBean;
import com.elbemex.ky.bean.QuotesCatsBean;
import com.elbemex.ky.bean.QuotesListBean;
import com.elbemex.ky.bean.RandomBean;
import com.elbemex.ky.bean.RegisterBean;
import com.elbemex.ky.bean.ResultBean;
import com.elbemex.ky.bean.SearchBean;
import com.elbemex.ky.bean.TouxiangCatsBean;
import com.elbemex.ky.bean.TouxiangNewBean;
import com.elbemex.ky.bean.TouxiangRecommendBean;
import com.elbemex.ky.bean.TouxiangZhizuoBean;
import com.elbemex.ky.bean.TwoCatsBean;
import com.elbemex.ky.bean.WenzhangDetailsBean;
import com.elbemex.ky.bean.ZhanshimianListBean;
import com.elbemex.ky.bean.ZhizuoModeBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's server API (Retrofit, RxJava 1). Every answer is {"data":{"code","context","data"}}, code 1
 * meaning success. Common arguments: "sign" (sent empty), "appKey", the user "token" (empty before
 * login) and a 1-based "page" of 10 items. Methods sharing a path are one endpoint called with other
 * fixed values.
 */
public interface ApiService {

    // Startup / store review

    @GET("app/checking")
    Observable<CheckingBean> fetchCheckingConfig(@Query("sign") String sign, @Query("appKey") String appKey);

    // Accounts

    @FormUrlEncoded
    @POST("user/guestLogin")
    Observable<LoginBean> guestLogin(@Field("loginType") int loginType, @Field("appKey") String appKey,
                                     @Field("sign") String sign, @Field("identity") String identity);

    /**
     * Overload resolution picks the endpoint. An int first argument selects this guest path, while
     * four Strings select user/login below. For example, login(2, appKey, "", id) posts to
     * user/guestLogin with loginType=2.
     */
    @FormUrlEncoded
    @POST("user/guestLogin")
    Observable<LoginBean> login(@Field("loginType") int loginType, @Field("appKey") String appKey,
                                @Field("sign") String sign, @Field("identity") String identity);

    /**
     * Here appKey comes before sign, the reverse of the guest login. userName and password travel
     * as ordinary form fields in the body.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginBean> login(@Field("userName") String userName, @Field("password") String password,
                                @Field("appKey") String appKey, @Field("sign") String sign);

    /**
     * Answers with RegisterBean rather than LoginBean, so the response is parsed into a different
     * shape than the login calls.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<RegisterBean> register(@Field("email") String email, @Field("password") String password,
                                      @Field("appKey") String appKey, @Field("sign") String sign);

    /**
     * Takes eight form fields. loginType and platform are ints and always sent, while a null
     * userImg, userName, openId or sex is dropped from the body.
     */
    @FormUrlEncoded
    @POST("user/thirdLogin")
    Observable<LoginBean> thirdPartyLogin(@Field("loginType") int loginType, @Field("platform") int platform,
                                          @Field("sign") String sign, @Field("appKey") String appKey,
                                          @Field("userImg") String userImg, @Field("userName") String userName,
                                          @Field("openId") String openId, @Field("sex") String sex);

    /**
     * Because null fields are dropped, passing null for userImg or sex leaves that field out of
     * the request instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("user/update")
    Observable<ResultBean> updateUserInfo(@Field("token") String token, @Field("sign") String sign,
                                          @Field("appKey") String appKey, @Field("userName") String userName,
                                          @Field("userImg") String userImg, @Field("sex") String sex);

    // Memes

    @GET("expression/sections")
    Observable<BiaoqingbaoBean> getBiaoqingbaoList(@Query("sign") String sign, @Query("appKey") String appKey,
                                                   @Query("token") String token);

    /** sort 0 = newest, 1 = hottest; classId 0 = all packs. */
    @GET("expression/list")
    Observable<BiaoqingbaoNewBean> getBiaoqingbaoList(@Query("classId") int classId, @Query("platform") int platform,
                                                      @Query("sign") String sign, @Query("appKey") String appKey,
                                                      @Query("token") String token, @Query("sort") int sort,
                                                      @Query("client") int client, @Query("page") int page);

    /**
     * Same endpoint as the paged getBiaoqingbaoList overload, but the request carries no sort
     * parameter at all.
     */
    @GET("expression/list")
    Observable<BiaoqingbaoNewBean> getExpressionList(@Query("classId") int classId, @Query("platform") int platform,
                                                     @Query("sign") String sign, @Query("appKey") String appKey,
                                                     @Query("token") String token, @Query("client") int client,
                                                     @Query("page") int page);

    /**
     * Filters by categoryId, a different query name from the classId used by expression/list, and
     * takes page as its first argument.
     */
    @GET("expression/packs")
    Observable<BiaoqingbaoCatsListBean> getExpressions(@Query("page") int page, @Query("sign") String sign,
                                                       @Query("appKey") String appKey, @Query("token") String token,
                                                       @Query("categoryId") int categoryId);

    /**
     * Has the same three string arguments, in the same order, as the expression/sections overload
     * of getBiaoqingbaoList; the two differ only in path and result type.
     */
    @GET("expression/categories")
    Observable<BiaoqingbaoCatsBean> fetchCategories(@Query("sign") String sign, @Query("appKey") String appKey,
                                                    @Query("token") String token);

    /** type 1 = packs for chatting, 2 = packs for meme battles. */
    @GET("expression/typePacks")
    Observable<LiaotianOrDoutuBean> getLiaotianOrDoutuList(@Query("type") int type, @Query("page") int page,
                                                           @Query("sign") String sign, @Query("appKey") String appKey,
                                                           @Query("token") String token);

    /**
     * Has no page argument, so each call requests one unpaged result.
     */
    @GET("search/hotWords")
    Observable<HotBean> getHotWords(@Query("sign") String sign, @Query("appKey") String appKey,
                                    @Query("token") String token);

    /**
     * Parameter order is page, token, appKey, sign, keyword. keyword is a String like the three
     * before it, so a misplaced argument still compiles. A null keyword is left out of the query.
     */
    @GET("search/list")
    Observable<SearchBean> search(@Query("page") int page, @Query("token") String token,
                                  @Query("appKey") String appKey, @Query("sign") String sign,
                                  @Query("keyword") String keyword);

    /** type 3 = meme, 4 = avatar. */
    @FormUrlEncoded
    @POST("collect/add")
    Observable<ResultBean> collect(@Field("type") int type, @Field("platform") int platform,
                                   @Field("sign") String sign, @Field("appKey") String appKey,
                                   @Field("token") String token, @Field("imageId") int imageId);

    // Avatars

    /** classId 0 = all categories. */
    @GET("avatar/list")
    Observable<TouxiangNewBean> getNewList(@Query("page") int page, @Query("platform") int platform,
                                           @Query("sign") String sign, @Query("appKey") String appKey,
                                           @Query("token") String token, @Query("classId") int classId);

    /**
     * Identical to getNewList in every parameter, down to the order page, platform, sign, appKey,
     * token, classId.
     */
    @GET("avatar/list")
    Observable<TouxiangNewBean> getAvatarList(@Query("page") int page, @Query("platform") int platform,
                                              @Query("sign") String sign, @Query("appKey") String appKey,
                                              @Query("token") String token, @Query("classId") int classId);

    /** Three groups a page. */
    @GET("avatar/recommend")
    Observable<TouxiangRecommendBean> getRecommendList(@Query("page") int page, @Query("platform") int platform,
                                                       @Query("appKey") String appKey, @Query("sign") String sign,
                                                       @Query("token") String token);

    /**
     * Uses the same sign, appKey, token trio as fetchCategories, in the same order.
     */
    @GET("avatar/categories")
    Observable<TouxiangCatsBean> getTouxiangCats(@Query("sign") String sign, @Query("appKey") String appKey,
                                                 @Query("token") String token);

    // Showcase

    @GET("showcase/oneCats")
    Observable<OneCatsBean> getOneCats(@Query("sign") String sign, @Query("appKey") String appKey,
                                       @Query("token") String token);

    /**
     * Unlike getOneCats, it puts appKey before sign and adds the int oneClassId, which is always
     * sent.
     */
    @GET("showcase/twoCats")
    Observable<TwoCatsBean> getTwoCats(@Query("oneClassId") int oneClassId, @Query("appKey") String appKey,
                                       @Query("sign") String sign, @Query("token") String token);

    /**
     * Sends no appKey, unlike the methods around it. goodsId is a String, so a null goodsId drops
     * that query parameter.
     */
    @GET("showcase/list")
    Observable<ZhanshimianListBean> zhanshimianList(@Query("twoClassId") int twoClassId, @Query("page") int page,
                                                    @Query("goodsId") String goodsId, @Query("sign") String sign,
                                                    @Query("token") String token);

    // Meme maker, avatar maker and the user's works

    @GET("maker/random")
    Observable<RandomBean> getRandomMaterial(@Query("sign") String sign, @Query("appKey") String appKey,
                                             @Query("token") String token);

    /** type 1 = bodies, 2 = faces, 3 = captions. */
    @GET("maker/materials")
    Observable<ZhizuoModeBean> getModeList(@Query("type") int type, @Query("page") int page,
                                           @Query("sign") String sign, @Query("appKey") String appKey,
                                           @Query("token") String token);

    /**
     * Same endpoint and arguments as getModeList. The method does not fix type, so the caller
     * still has to pass 2 to get faces.
     */
    @GET("maker/materials")
    Observable<ZhizuoModeBean> fetchFaces(@Query("type") int type, @Query("page") int page,
                                          @Query("sign") String sign, @Query("appKey") String appKey,
                                          @Query("token") String token);

    /**
     * Likewise, type is not fixed here, so the caller must pass 3 to get captions.
     */
    @GET("maker/materials")
    Observable<ZhizuoModeBean> getTextList(@Query("type") int type, @Query("page") int page,
                                           @Query("sign") String sign, @Query("appKey") String appKey,
                                           @Query("token") String token);

    /**
     * Has no type argument, unlike maker/materials, and answers with TouxiangZhizuoBean.
     */
    @GET("maker/frames")
    Observable<TouxiangZhizuoBean> getTouxiangList(@Query("page") int page, @Query("sign") String sign,
                                                   @Query("appKey") String appKey, @Query("token") String token);

    /** Upload token for the image store. */
    @GET("upload/token")
    Observable<QNTokenBean> getQiniuToken(@Query("appKey") String appKey, @Query("sign") String sign);

    /**
     * Same request as getQiniuToken: it sends only appKey and sign, with no user token.
     */
    @GET("upload/token")
    Observable<QNTokenBean> getUploadToken(@Query("appKey") String appKey, @Query("sign") String sign);

    /** makeType 1 = meme, 2 = avatar. */
    @FormUrlEncoded
    @POST("make/add")
    Observable<ResultBean> addCollect(@Field("platform") int platform, @Field("sign") String sign,
                                      @Field("appKey") String appKey, @Field("token") String token,
                                      @Field("imageUrl") String imageUrl, @Field("makeType") int makeType);

    /**
     * Same request as addCollect. makeType still comes from the caller: 1 for a meme, 2 for an
     * avatar.
     */
    @FormUrlEncoded
    @POST("make/add")
    Observable<ResultBean> submitImage(@Field("platform") int platform, @Field("sign") String sign,
                                       @Field("appKey") String appKey, @Field("token") String token,
                                       @Field("imageUrl") String imageUrl, @Field("makeType") int makeType);

    /**
     * Paged like the other lists. makeType is an int, so it is always sent.
     */
    @GET("make/list")
    Observable<MyZhizhuoBean> getUserMakeList(@Query("page") int page, @Query("sign") String sign,
                                              @Query("appKey") String appKey, @Query("token") String token,
                                              @Query("makeType") int makeType);

    /**
     * Same request as getUserMakeList, with identical parameter order.
     */
    @GET("make/list")
    Observable<MyZhizhuoBean> fetchWorks(@Query("page") int page, @Query("sign") String sign,
                                         @Query("appKey") String appKey, @Query("token") String token,
                                         @Query("makeType") int makeType);

    // QR templates, messages, articles

    @GET("qr/templates")
    Observable<QrModeBean> getQrModeList(@Query("page") int page, @Query("sign") String sign,
                                         @Query("appKey") String appKey, @Query("token") String token);

    /**
     * Puts token first and page last, the reverse of most list methods in this interface.
     */
    @GET("message/list")
    Observable<MessageBean> fetchMessages(@Query("token") String token, @Query("sign") String sign,
                                          @Query("appKey") String appKey, @Query("page") int page);

    /**
     * articleId is an int and always sent. token comes before appKey and sign here.
     */
    @GET("article/detail")
    Observable<WenzhangDetailsBean> getArticleDetails(@Query("articleId") int articleId, @Query("token") String token,
                                                      @Query("appKey") String appKey, @Query("sign") String sign);

    /** Toggles a favourite; type 1 = article, 2 = question. */
    @FormUrlEncoded
    @POST("favorite/toggle")
    Observable<ResultBean> collectArticle(@Field("id") int id, @Field("type") int type, @Field("token") String token,
                                          @Field("appKey") String appKey, @Field("sign") String sign);

    /**
     * Same request as collectArticle. type is not fixed by the method, so a question still needs
     * type 2 from the caller.
     */
    @FormUrlEncoded
    @POST("favorite/toggle")
    Observable<ResultBean> collectQuestion(@Field("id") int id, @Field("type") int type, @Field("token") String token,
                                           @Field("appKey") String appKey, @Field("sign") String sign);

    /** The user's favourites (articles and questions), 10 a page. */
    @GET("favorite/list")
    Observable<FavoriteBean> getFavoriteList(@Query("page") int page, @Query("token") String token,
                                             @Query("appKey") String appKey, @Query("sign") String sign);

    /**
     * content and contact are Strings, so a null contact is left out of the form body rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("feedback/add")
    Observable<ResultBean> submitFeedback(@Field("content") String content, @Field("contact") String contact,
                                          @Field("token") String token, @Field("appKey") String appKey,
                                          @Field("sign") String sign);

    // Payment

    @FormUrlEncoded
    @POST("pay/wechat")
    Observable<PayBean> createWxPayOrder(@Field("productId") int productId, @Field("sign") String sign,
                                         @Field("appKey") String appKey, @Field("token") String token);

    /**
     * Takes the same arguments as createWxPayOrder but answers with AliPayBean instead of PayBean,
     * so the two responses are parsed into different types.
     */
    @FormUrlEncoded
    @POST("pay/alipay")
    Observable<AliPayBean> createAliPayOrder(@Field("productId") int productId, @Field("sign") String sign,
                                             @Field("appKey") String appKey, @Field("token") String token);

    /** payType 4 = WeChat. */
    @FormUrlEncoded
    @POST("pay/order")
    Observable<PayBean> createPayOrder(@Field("orderId") String orderId, @Field("payType") int payType,
                                       @Field("appKey") String appKey, @Field("sign") String sign,
                                       @Field("token") String token);

    // Quotes, questions, analyses, pickup lines

    @GET("quotes/categories")
    Observable<QuotesCatsBean> getQuotesCats(@Query("token") String token, @Query("appKey") String appKey,
                                             @Query("sign") String sign);

    /**
     * classId selects the category and is always sent. page comes last, after sign.
     */
    @GET("quotes/list")
    Observable<QuotesListBean> getQuotesList(@Query("classId") int classId, @Query("token") String token,
                                             @Query("appKey") String appKey, @Query("sign") String sign,
                                             @Query("page") int page);

    /**
     * Same argument order as getQuotesList: classId, token, appKey, sign, page.
     */
    @GET("question/list")
    Observable<QuestionListBean> getQuestionList(@Query("classId") int classId, @Query("token") String token,
                                                 @Query("appKey") String appKey, @Query("sign") String sign,
                                                 @Query("page") int page);

    /**
     * Uses the same token, appKey, sign order as getQuotesCats and getPickupCats.
     */
    @GET("analysis/categories")
    Observable<FenxiCatsBean> getFenxiCats(@Query("token") String token, @Query("appKey") String appKey,
                                           @Query("sign") String sign);

    /**
     * Same argument order as the quotes and question lists, with classId first and page last.
     */
    @GET("analysis/list")
    Observable<FenxiListBean> fetchAnalysisList(@Query("classId") int classId, @Query("token") String token,
                                                @Query("appKey") String appKey, @Query("sign") String sign,
                                                @Query("page") int page);

    /**
     * Has no page argument, so each call asks for one unpaged category result.
     */
    @GET("pickup/categories")
    Observable<PickupCatsBean> getPickupCats(@Query("token") String token, @Query("appKey") String appKey,
                                             @Query("sign") String sign);

    /**
     * classId is an int, so a caller that has not chosen a category still sends a value, such as
     * classId=0.
     */
    @GET("pickup/list")
    Observable<PickupListBean> getPickupList(@Query("classId") int classId, @Query("token") String token,
                                             @Query("appKey") String appKey, @Query("sign") String sign,
                                             @Query("page") int page);
}
