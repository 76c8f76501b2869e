/*
 * Retrofit endpoints for the MNP flow, each returned as an RxJava Observable that sends its HTTP
 * request on subscription. Most calls post a JSON body built from a request DTO; storeDocuments
 * sends only a query parameter and uploadDocument sends multipart form data. Every path starts
 * with a slash, so Retrofit resolves it from the host root and drops any path in the base URL.
 */
package it.renriza.vodafonelean.data.source.mnp;

import io.reactivex.Observable;

import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.mnp_after.dto.request.SendOtpMnpRequestDTO;
import it.renriza.vodafonelean.data.source.mnp_after.dto.request.SubmitMnpAfterRequestDTO;
import it.renriza.vodafonelean.data.source.mnp_after.dto.request.VerifyOperationCostRequestDTO;
import it.renriza.vodafonelean.data.source.mnp_after.dto.response.VerifyOperationCostResponseDTO;
import it.renriza.vodafonelean.data.source.sim_activation.dto.response.RetrieveIdentityDocumentsResponseDTO;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface MnpApi {

    /**
     * The customer id goes only in the query string; this POST has no request body.
     */
    @POST("/leanfe/custom/restAPI/storeDocuments")
    Observable<BaseResponseDTO> storeDocuments(@Query("customerId") Long customerId);

    @POST("/leanfe/restAPI/CustomerDataService/verifyOperationCost")
    Observable<VerifyOperationCostResponseDTO> verifyOperationCost(@Body VerifyOperationCostRequestDTO request);

    @POST("/leanfe/custom/restAPI/mnppostuma/submitMNPPostuma")
    Observable<BaseResponseDTO> submitMnpPostuma(@Body SubmitMnpAfterRequestDTO requestDTO);

    @POST("/leanfe/custom/restAPI/mnppostuma/sendMNPPostumaOtp")
    Observable<BaseResponseDTO> sendOtp(@Body SendOtpMnpRequestDTO requestDTO);

    /**
     * Two file parts plus a text part named flowId; the file parts carry their own names and
     * headers inside each MultipartBody.Part.
     */
    @Multipart
    @POST("/leanfe/custom/restAPI/uploadDocumentToSession")
    Observable<BaseResponseDTO> uploadDocument(@Part MultipartBody.Part file0,
                                        @Part MultipartBody.Part file1,
                                        @Part("flowId") RequestBody flowId);

    @POST("/leanfe/custom/restAPI/mnppostuma/retrieveIdentityDocuments")
    Observable<RetrieveIdentityDocumentsResponseDTO> retrieveIdentityDocuments();
}
