/*
 * Declares the Retrofit endpoints for an existing line: one-click card checks, payment and
 * deletion, recharge and autorecharge iframe parameters, payment tracing and receipts, residual
 * credit, counters, call details, recent activity and portability status. Each method is a POST
 * with a converted body and emits the decoded DTO through an RxJava Observable. Paths that start
 * with a slash replace the base URL's path and keep only its host. The service-style paths without
 * one are resolved against that path, so both kinds must work from the same base URL.
 */
package it.renriza.vodafonelean.data.source.remote;

import io.reactivex.Observable;

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.request.PhoneNumberRequestDTO;
import it.renriza.vodafonelean.data.source.base.dto.response.BaseResponseDTO;
import it.renriza.vodafonelean.data.source.operation.OperationRequestDTO;
import it.renriza.vodafonelean.data.source.operation.recharge.RechargeRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.request.CallDetailsRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.request.EmailRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.request.GetIFrameParamsAutorechargeRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.request.GetIFrameParamsRechargeRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.request.LastActivitiesRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.request.OneClickPaymentRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.request.TracePaymentRequestDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.CallDetailsResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.CheckLeanNumberDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.CheckTopUpCardResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.GetCountersResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.GetIFrameParamsResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.GetResidualCreditResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.GetStatusMnpResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.LastActivitiesResponseDTO;
import it.renriza.vodafonelean.data.source.sim.dto.response.OneClickPaymentResponseDTO;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SimService {

    @POST("/leanfe/paymentAPI/deleteOneClick")
    Observable<BaseResponseDTO> deleteOneClick(@Body BaseRequestDTO baseRequestDTO);

    /**
     * checkOneClick uses a relative path, while deleteOneClick and oneClickPayment use absolute
     * /leanfe/paymentAPI paths, so a change to the base URL's path affects them differently.
     */
    @POST("CustomerDataService/checkOneClick")
    Observable<CheckTopUpCardResponseDTO> checkOneClick(@Body RechargeRequestDTO rechargeRequestDTO);

    /**
     * Same endpoint as getIframeParamsAutorecharge and ActivationApi.getIframeParamsOts; only the
     * request DTO type differs, and all three decode the same GetIFrameParamsResponseDTO.
     */
    @POST("/leanfe/paymentAPI/getIframeParams")
    Observable<GetIFrameParamsResponseDTO> getIframeParamsRecharge(@Body GetIFrameParamsRechargeRequestDTO getIframeParamsRequest);

    @POST("AutoRechargeService/manageAutoRecharge")
    Observable<BaseResponseDTO> manageAutoRecharge(@Body OperationRequestDTO operationRequestDTO);

    @POST("SimManagementService/getCallDetail")
    Observable<CallDetailsResponseDTO> getCallDetails(@Body CallDetailsRequestDTO callDetailsRequestDTO);

    /**
     * checkLeanNumber, getStatusMnp, getResidualCredit and getCounters all send the same
     * PhoneNumberRequestDTO body and differ only in endpoint and response type.
     */
    @POST("CustomerDataService/checkLeanNumber")
    Observable<CheckLeanNumberDTO> checkLeanNumber(@Body PhoneNumberRequestDTO phoneNumberRequestDTO);

    @POST("CustomerDataService/getStatusMNP")
    Observable<GetStatusMnpResponseDTO> getStatusMnp(@Body PhoneNumberRequestDTO phoneNumberRequestDTO);

    /**
     * Answers with BaseResponseDTO, as deleteOneClick, manageAutoRecharge and sendReceipt do,
     * rather than with an operation-specific type.
     */
    @POST("/leanfe/paymentAPI/tracePaymentMdc")
    Observable<BaseResponseDTO> tracePayment(@Body TracePaymentRequestDTO tracePayRequest);

    @POST("/leanfe/custom/restAPI/getResidualCredit")
    Observable<GetResidualCreditResponseDTO> getResidualCredit(@Body PhoneNumberRequestDTO phoneNumberRequestDTO);

    @POST("SimManagementService/getLastActivities")
    Observable<LastActivitiesResponseDTO> getLastActivities(@Body LastActivitiesRequestDTO lastActivitiesRequestDTO);

    @POST("/leanfe/paymentAPI/oneClickPayment")
    Observable<OneClickPaymentResponseDTO>  oneClickPayment(@Body OneClickPaymentRequestDTO oneClickPaymentRequestDTO);

    @POST("/leanfe/paymentAPI/getIframeParams")
    Observable<GetIFrameParamsResponseDTO> getIframeParamsAutorecharge(@Body GetIFrameParamsAutorechargeRequestDTO getIframeParamsRequest);

    @POST("/leanfe/paymentAPI/sendReceipt")
    Observable<BaseResponseDTO> sendReceipt(@Body EmailRequestDTO emailRequestDTO);

    @POST("CountersService/getCounters")
    Observable<GetCountersResponseDTO> getCounters(@Body PhoneNumberRequestDTO phoneNumberRequestDTO);

}
