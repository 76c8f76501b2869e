/*
 * Gson request body carrying a transaction code and a flow id. The nested Builder collects both
 * values through chainable setters, and build() passes the builder to the constructor, which
 * copies both values into the serialized fields.
 */
package it.renriza.vodafonelean.data.source.sim_activation.dto.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import it.renriza.vodafonelean.data.source.base.dto.request.BaseRequestDTO

class CheckCodTransValidityRequestDTO(
	builder: Companion.Builder
) : BaseRequestDTO() {
	@SerializedName("codTrans")
	@Expose
	var codTrans: String? = builder.codTrans
	@SerializedName("flowId")
	@Expose
	var flowId: String? = builder.flowId

	companion object {
		class Builder {
			/**
			 * Both values default to empty strings, so a value never set on the builder is sent as
			 * an empty string, not as null.
			 */
			var codTrans: String = ""
			var flowId: String = ""

			fun codTrans(codTrans: String) = apply { this.codTrans = codTrans }
			fun flowId(flowId: String) = apply { this.flowId = flowId }
			fun build() = CheckCodTransValidityRequestDTO(this)
		}
	}
}
