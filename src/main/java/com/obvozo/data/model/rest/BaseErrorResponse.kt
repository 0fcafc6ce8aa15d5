/*
 * Concrete reply carrying only the shared status and errors, with no payload.
 */
package com.obvozo.data.model.rest

class BaseErrorResponse(
    override val status: StatusResponse,
    override val errors: List<ErrorResponse>
) : BaseResponse()
