/*
 * Declares the Retrofit endpoints for word history, favorites, the user profile, avatar upload,
 * game scores and sign-in. Each method only builds a Call, and nothing is sent until the caller
 * runs execute or enqueue on it. Every argument except the avatar file becomes a URL path segment.
 * Retrofit percent-encodes path values by default, so a word containing a slash stays one segment.
 * All calls except login and verifyOtp need the caller to pass its token as the Authorization
 * header on every call.
 */
package app.listeners;

import com.velraRel.gujarati.AvatarUploadResponseModel;
import com.velraRel.gujarati.GameRequestModel;
import com.velraRel.gujarati.HistoryModelApi;
import com.velraRel.gujarati.LoginResponse;
import com.velraRel.gujarati.OTPResponse;
import com.velraRel.gujarati.SaveHistoryModel;
import com.velraRel.gujarati.UserProfileResponseModel;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ApiService {
    /**
     * The word and package name are path segments and the request has no body; for example, word
     * "cat" and package "p" post to w_api/v2/save_history/cat/p/.
     */
    @POST("w_api/v2/save_history/{word}/{packageName}/")
    Call<SaveHistoryModel> saveHistory(
        @Header("Authorization") String authorization,
        @Path("word") String word,
        @Path("packageName") String packageName);

    /**
     * Returns the same HistoryModelApi type as getFavoriteList, so one parsing path can serve both
     * lists.
     */
    @GET("w_api/v2/get_history_list/{packageName}/")
    Call<HistoryModelApi> getHistoryList(
        @Header("Authorization") String authorization,
        @Path("packageName") String packageName);

    /**
     * Sends both the word text and its id, in that order, ahead of the package name.
     */
    @POST("w_api/v2/save_favorite/{word}/{wordId}/{packageName}/")
    Call<SaveHistoryModel> saveFavorite(
        @Header("Authorization") String authorization,
        @Path("word") String word,
        @Path("wordId") String wordId,
        @Path("packageName") String packageName);

    /**
     * Deletes by the entry's id rather than its word, under the w_api/ prefix without v2, as
     * deleteFavorite also does.
     */
    @POST("w_api/delete_history/{id}/{packageName}/")
    Call<SaveHistoryModel> deleteHistory(
        @Header("Authorization") String authorization,
        @Path("id") String id,
        @Path("packageName") String packageName);

    /**
     * DeleteFavoriteClickListener enqueues one of these for each favorite and passes the
     * favorite's id here.
     */
    @POST("w_api/delete_favorite/{id}/{packageName}/")
    Call<SaveHistoryModel> deleteFavorite(
        @Header("Authorization") String authorization,
        @Path("id") String id,
        @Path("packageName") String packageName);

    @GET("w_api/v2/get_favorite_list/{packageName}/")
    Call<HistoryModelApi> getFavoriteList(
        @Header("Authorization") String authorization,
        @Path("packageName") String packageName);

    // User Profile
    @GET("w_api/v2/user-profile/")
    Call<UserProfileResponseModel> getUserProfile(
        @Header("Authorization") String authorization);

    // User Profile Image
    @Multipart
    @POST("w_api/v2/avatar-upload/")
    Call<AvatarUploadResponseModel> uploadAvatar(
        @Header("Authorization") String authorization,
        @Part MultipartBody.Part image);

    // Game Request
    @POST("w_api/game_request/{total}/{correct}/{inCorrect}/")
    Call<GameRequestModel> sendGameRequest(
        @Header("Authorization") String authorization,
        @Path("total") String total,
        @Path("correct") String correct,
        @Path("inCorrect") String inCorrect);

    /**
     * Takes only the email, as a path segment, and sends no Authorization header.
     */
    @POST("w_api/login/{email}/")
    Call<LoginResponse> login(
        @Path("email") String email);

    /**
     * Sends the email and the one-time code as two path segments; like login, it carries no token.
     */
    @POST("w_api/otp/{email}/{otp}/")
    Call<OTPResponse> verifyOtp(
        @Path("email") String email,
        @Path("otp") String otp);
}
