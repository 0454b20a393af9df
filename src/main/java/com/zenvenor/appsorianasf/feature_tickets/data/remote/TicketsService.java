package com.zenvenor.appsorianasf.feature_tickets.data.remote;

import com.zenvenor.appsorianasf.feature_tickets.data.remote.dto.TicketsRequest;
import com.zenvenor.appsorianasf.feature_tickets.data.remote.dto.TicketsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoint of the customer's purchase tickets, relative to the "Order" base URL.
 */
public interface TicketsService {

    @POST("Tickets")
    Call<TicketsResponse> getTickets(@Body TicketsRequest ticketsRequest, @Query("start") int start, @Query("count") int count);
}
