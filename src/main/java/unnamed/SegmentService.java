/*
 * Retrofit declaration of a multipart POST to the segment endpoint, sending api_key, api_secret
 * and an image part and emitting the parsed KoutuBean as an RxJava Observable.
 */
package unnamed;

import com.elbemex.ky.bean.KoutuBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

public interface SegmentService {

    @Multipart
    @POST("humanbodypp/v2/segment")
    Observable<KoutuBean> segmentHumanBody(
            @Part( "api_key" ) RequestBody api_key,
            @Part( "api_secret" ) RequestBody api_secret,
            @Part MultipartBody.Part image
 );

}
