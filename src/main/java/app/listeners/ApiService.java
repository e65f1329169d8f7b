package app.listeners;

import com.velraRel.gujarati.AvatarUploadResponseModel;
import com.velraRel.gujarati.GameRequestModel;
import com.velraRel.gujarati.HistoryModelApi;
import com.velraRel.gujarati.LoginResponse;
import com.velraRel.gujarati.OTPResponse;
import com.velraRel.gujarati.SaveHistoryModel;
import com.velraRel.gujarati.UserProfileResponseModel;

/**
 * All arguments are sent as strings in the URL path or headers, not in a body, except the avatar
 * image. Calls that take a token send it in the Authorization header.
 */
public interface ApiService {
    /**
     * The word is a path segment, so the saved history is keyed by the word text plus the package
     * name.
     */
    @u5.o_2("w_api/v2/save_history/{word}/{packageName}/")
    s5.b_2<SaveHistoryModel> saveHistory(
        @u5.i_2("Authorization") String authorization,
        @u5.s_2("word") String word,
        @u5.s_2("packageName") String packageName);

    @u5.f_2("w_api/v2/get_history_list/{packageName}/")
    s5.b_2<HistoryModelApi> getHistoryList(
        @u5.i_2("Authorization") String authorization,
        @u5.s_2("packageName") String packageName);

    /**
     * Both the word text and its id travel in the path.
     */
    @u5.o_2("w_api/v2/save_favorite/{word}/{wordId}/{packageName}/")
    s5.b_2<SaveHistoryModel> saveFavorite(
        @u5.i_2("Authorization") String authorization,
        @u5.s_2("word") String word,
        @u5.s_2("wordId") String wordId,
        @u5.s_2("packageName") String packageName);

    /**
     * The delete endpoints sit outside the v2 prefix used by the save and list calls. The id is
     * the server-side entry id.
     */
    @u5.o_2("w_api/delete_history/{id}/{packageName}/")
    s5.b_2<SaveHistoryModel> deleteHistory(
        @u5.i_2("Authorization") String authorization,
        @u5.s_2("id") String id,
        @u5.s_2("packageName") String packageName);

    @u5.o_2("w_api/delete_favorite/{id}/{packageName}/")
    s5.b_2<SaveHistoryModel> deleteFavorite(
        @u5.i_2("Authorization") String authorization,
        @u5.s_2("id") String id,
        @u5.s_2("packageName") String packageName);

    /**
     * Same response model as the history list.
     */
    @u5.f_2("w_api/v2/get_favorite_list/{packageName}/")
    s5.b_2<HistoryModelApi> getFavoriteList(
        @u5.i_2("Authorization") String authorization,
        @u5.s_2("packageName") String packageName);

    // User Profile
    @u5.f_2("w_api/v2/user-profile/")
    s5.b_2<UserProfileResponseModel> getUserProfile(
        @u5.i_2("Authorization") String authorization);

    // User Profile Image
    @u5.l_2
    @u5.o_2("w_api/v2/avatar-upload/")
    s5.b_2<AvatarUploadResponseModel> uploadAvatar(
        @u5.i_2("Authorization") String authorization,
        @u5.q_2 e5.v_2.c_2 image);

    // Game Request
    @u5.o_2("w_api/game_request/{total}/{correct}/{inCorrect}/")
    s5.b_2<GameRequestModel> sendGameRequest(
        @u5.i_2("Authorization") String authorization,
        @u5.s_2("total") String total,
        @u5.s_2("correct") String correct,
        @u5.s_2("inCorrect") String inCorrect);

    /**
     * Login and verifyOtp send no Authorization header. The email and the code go in the URL path.
     */
    @u5.o_2("w_api/login/{email}/")
    s5.b_2<LoginResponse> login(
        @u5.s_2("email") String email);

    /**
     * The OTP is passed as a String, so leading zeros are kept.
     */
    @u5.o_2("w_api/otp/{email}/{otp}/")
    s5.b_2<OTPResponse> verifyOtp(
        @u5.s_2("email") String email,
        @u5.s_2("otp") String otp);
}
