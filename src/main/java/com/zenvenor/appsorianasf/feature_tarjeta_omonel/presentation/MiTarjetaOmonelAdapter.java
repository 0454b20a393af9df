/*
 * Feeds a RecyclerView with loyalty movement rows, all drawn from one row layout. Rows come from
 * the Omonel list passed to the constructor, or from a ZenvenorYa list once one is set. A mode
 * flag fixed at construction chooses between two layouts. Compact mode shows a black charge and
 * hides the detail fields. Full mode shows a red charge plus folio, date, payment and ticket. Each
 * bound row takes its icon from the balance type and shows a date header only when its date
 * differs from the row bound just before it, tracked in a field shared across binds.
 */
package com.zenvenor.appsorianasf.feature_tarjeta_omonel.presentation;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaLoyaltyMove;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.last_moves.LoyaltyMove;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Binds either Omonel moves or ZenvenorYa moves into the same row layout. Once a ZenvenorYa list is
 * set, it takes precedence for both the count and the binding.
 */
public class MiTarjetaOmonelAdapter extends RecyclerView.Adapter<MiTarjetaOmonelAdapter.ViewHolder> {

	/**
	 * Balance-type texts matched in onBindViewHolder to pick the row icon; a type that matches
	 * none of the cases leaves the icon as the holder already had it.
	 */
	private static final String MOVIMIENTO_EFECTIVO = "DISPONIBLE EN EFECTIVO";
	private static final String MOVIMIENTO_DINERO_ELECTRONICO = "DINERO ELECTRÓNICO";
	private static final String MOVIMIENTO_PUNTOS = "PUNTOS";
	private static final String MOVIMIENTO_COMPRAS = "DISPONIBLE PARA COMPRA";

	/**
	 * Fixed for the adapter's life, so a recycled holder always comes back in the same mode and
	 * views hidden in compact mode never need to be shown again.
	 */
	private boolean isOnUltimosMovimientos;
	/**
	 * Compact mode holds a new list of at most four moves; full mode keeps the caller's list
	 * itself, so later changes to it show up after a notify.
	 */
	private List<LoyaltyMove> items;
	private List<ZenvenorYaLoyaltyMove> itemsZenvenorYa;
	/**
	 * Date of the row bound most recently, not of the previous position. If dates A, A, B are
	 * bound in order, headers appear on the first and third rows. Scrolling can rebind rows in
	 * another order, and the headers follow that bind order.
	 */
	private String fechaAnterior = "";

	/**
	 * For example, 10 moves in compact mode keep moves 0 to 3, and a null list in compact mode
	 * gives an empty adapter.
	 */
	public MiTarjetaOmonelAdapter(List<LoyaltyMove> items, boolean isOnUltimosMovimientos) {
		this.items = new ArrayList<>();
		this.isOnUltimosMovimientos = isOnUltimosMovimientos;

		// Outside the full movements screen only the first 4 moves are shown
		if(!isOnUltimosMovimientos) {
			if (items!=null) {
				for (LoyaltyMove item : items) {
					this.items.add(item);
					if (this.items.size() == 4) {
						break;
					}
				}
			}
		}else{
			this.items = items;
		}

		// Null means the Omonel list drives both the count and the binding.
		this.itemsZenvenorYa = null;
	}

	/**
	 * Switches every row to the ZenvenorYa list. Nothing is redrawn here, so the caller must notify
	 * the adapter.
	 */
	public void setItemsZenvenorYa(final List<ZenvenorYaLoyaltyMove> itemsZenvenorYa) {
		this.itemsZenvenorYa = itemsZenvenorYa;
	}

	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movimiento_omonel_v3, parent, false);
		return new ViewHolder(view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(@NonNull MiTarjetaOmonelAdapter.ViewHolder holder, int position) {
		if (this.itemsZenvenorYa == null) {
			final LoyaltyMove item = this.items.get(position);
			// requireNonNull throws when the move has no balance type, before any view is set.
			switch (Objects.requireNonNull(item.getTipoSaldo())) {
				case MOVIMIENTO_EFECTIVO:
					holder.icTienda.setImageResource(R.drawable.ic_efectivo_omonel_circle);
					break;
				case MOVIMIENTO_DINERO_ELECTRONICO:
					holder.icTienda.setImageResource(R.drawable.ic_dinero_electronico_omonel_circle);
					break;
				case MOVIMIENTO_COMPRAS:
					holder.icTienda.setImageResource(R.drawable.ic_tienda_verde_circle);
					break;
			}
			// Compact row: the charge goes in black, the date header follows fechaAnterior, and
			// every detail view is hidden.
			if (!isOnUltimosMovimientos) {
				holder.txtMovimiento.setText(item.getMovimiento());
				holder.txtCargoBlack.setText("-$"+Objects.requireNonNull(item.getCargo()));
				holder.txtSucursal.setText(item.getSucursal());
				if (!fechaAnterior.equals(item.getFecha())) {
					holder.fecha.setText(item.getFecha());
					holder.fecha.setVisibility(View.VISIBLE);
					fechaAnterior = item.getFecha();
				} else {
					holder.fecha.setVisibility(View.GONE);
				}
				holder.txtFolio.setVisibility(View.GONE);
				holder.txtCargoRed.setVisibility(View.GONE);
				holder.txtVisualFolio.setVisibility(View.GONE);
				holder.txtVisualCajaCajero2.setVisibility(View.GONE);
				holder.txtFecha.setVisibility(View.GONE);
				holder.txtAbono.setVisibility(View.GONE);
				holder.txtVisualAbono.setVisibility(View.GONE);
				holder.txtTicket.setVisibility(View.GONE);
			} else {
				// Full row: the charge goes in red and the black charge is hidden, while folio,
				// date, payment and ticket are filled.
				holder.txtMovimiento.setText(item.getMovimiento());
				holder.txtCargoRed.setText("-$"+Objects.requireNonNull(item.getCargo()));
				holder.txtCargoBlack.setVisibility(View.GONE);
				holder.txtSucursal.setText(item.getSucursal());

				if (!fechaAnterior.equals(item.getFecha())) {
					holder.fecha.setText(item.getFecha());
					holder.fecha.setVisibility(View.VISIBLE);
					fechaAnterior = item.getFecha();
				} else {
					holder.fecha.setVisibility(View.GONE);
				}

				holder.txtFolio.setText(item.getFolio());
				holder.txtFecha.setText(item.getFecha());
				// The payment gets the same "-$" prefix as the charge, e.g. 150 shows as "-$150".
				holder.txtAbono.setText("-$"+Objects.requireNonNull(item.getAbono()));
				holder.txtTicket.setText(item.getTicket());
			}
		} else {
			final ZenvenorYaLoyaltyMove item = this.itemsZenvenorYa.get(position);
			// Same icon choice as the Omonel branch, keyed on the ZenvenorYa balance type.
			switch (Objects.requireNonNull(item.getBalanceType())) {
				case MOVIMIENTO_EFECTIVO:
					holder.icTienda.setImageResource(R.drawable.ic_efectivo_omonel_circle);
					break;
				case MOVIMIENTO_DINERO_ELECTRONICO:
					holder.icTienda.setImageResource(R.drawable.ic_dinero_electronico_omonel_circle);
					break;
				case MOVIMIENTO_COMPRAS:
					holder.icTienda.setImageResource(R.drawable.ic_tienda_verde_circle);
					break;
			}
			if (!isOnUltimosMovimientos) {
				// ZenvenorYa rows use the balance type as the movement text.
				holder.txtMovimiento.setText(item.getBalanceType());
				holder.txtCargoBlack.setText("-$"+Objects.requireNonNull(item.getCharge()));
				holder.txtSucursal.setText(item.getBranch());
				if (!fechaAnterior.equals(item.getDate())) {
					holder.fecha.setText(item.getDate());
					holder.fecha.setVisibility(View.VISIBLE);
					fechaAnterior = item.getDate();
				} else {
					holder.fecha.setVisibility(View.GONE);
				}
				holder.txtFolio.setVisibility(View.GONE);
				holder.txtCargoRed.setVisibility(View.GONE);
				holder.txtVisualFolio.setVisibility(View.GONE);
				holder.txtVisualCajaCajero2.setVisibility(View.GONE);
				holder.txtFecha.setVisibility(View.GONE);
				holder.txtAbono.setVisibility(View.GONE);
				holder.txtVisualAbono.setVisibility(View.GONE);
				holder.txtTicket.setVisibility(View.GONE);
			} else {
				holder.txtMovimiento.setText(item.getBalanceType());
				// Unlike the Omonel branch, charge and payment appear without "-$" and through
				// string concatenation, so a null value prints as "null" instead of throwing.
				holder.txtCargoRed.setText("" + item.getCharge());
				holder.txtCargoBlack.setVisibility(View.GONE);
				holder.txtSucursal.setText(item.getBranch());

				if (!fechaAnterior.equals(item.getDate())) {
					holder.fecha.setText(item.getDate());
					holder.fecha.setVisibility(View.VISIBLE);
					fechaAnterior = item.getDate();
				} else {
					holder.fecha.setVisibility(View.GONE);
				}

				holder.txtFolio.setText(item.getInvoice());
				holder.txtFecha.setText(item.getDate());
				holder.txtAbono.setText("" + item.getPayment());
				holder.txtTicket.setText(item.getTicket());
			}
		}
	}

	@Override
	public int getItemCount() {
		// Follows the same precedence as binding: the ZenvenorYa list when set, otherwise the
		// Omonel list.
		return this.itemsZenvenorYa==null ? this.items.size() : this.itemsZenvenorYa.size();
	}

	/**
	 * Looks up each child view once per inflated row, so binding only sets text, images and
	 * visibility.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		private TextView txtFolio, txtVisualFolio, txtFecha, txtMovimiento, txtVisualCajaCajero2,
				txtAbono, txtVisualAbono, txtCargoRed, txtCargoBlack, txtSucursal, txtTicket, fecha;
		private ImageView icTienda;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			findViews();
		}

		/**
		 * Some fields read ids named differently from the field: tipoMovimiento, txtSucursalDesc
		 * and txtTicket2.
		 */
		private void findViews() {
			this.txtFolio = itemView.findViewById(R.id.txtFolio);
			this.txtVisualFolio = itemView.findViewById(R.id.txtVisualFolio);
			this.txtFecha = itemView.findViewById(R.id.txtFecha);
			this.txtMovimiento = itemView.findViewById(R.id.tipoMovimiento);
			this.txtVisualCajaCajero2 = itemView.findViewById(R.id.txtVisualCajaCajero2);
			this.txtAbono = itemView.findViewById(R.id.txtAbono);
			this.txtVisualAbono = itemView.findViewById(R.id.txtVisualAbono);
			this.txtCargoBlack = itemView.findViewById(R.id.txtCargoBlack);
			this.txtCargoRed = itemView.findViewById(R.id.txtCargoRed);
			this.txtSucursal = itemView.findViewById(R.id.txtSucursalDesc);
			this.txtTicket = itemView.findViewById(R.id.txtTicket2);
			this.fecha = itemView.findViewById(R.id.fecha);
			this.icTienda = itemView.findViewById(R.id.icTienda);
		}
	}
}
