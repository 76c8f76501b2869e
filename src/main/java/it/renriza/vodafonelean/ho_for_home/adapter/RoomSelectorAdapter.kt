/*
 * Shows a list of room names and marks the selected one with a visible icon next to its title. A
 * tap stores that room in selectedRoom, redraws every row so the icon moves to it, and then passes
 * the room to onItemClick.
 */
package it.renriza.vodafonelean.ho_for_home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.homobile.ho.R
import it.renriza.vodafonelean.ViewIds

class RoomSelectorAdapter(
    private val context: Context,
    private val rooms: List<String>,
    var selectedRoom: String?,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<RoomSelectorAdapter.RoomViewHolder>() {

    override fun getItemCount(): Int = rooms.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        return RoomViewHolder(
            LayoutInflater.from(context).inflate(R.layout.room_selector_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        holder.bind(rooms[position])
    }

    inner class RoomViewHolder(private val containerView: View) : RecyclerView.ViewHolder(
        containerView
    ) {

        private val titleView: TextView = containerView.findViewById(ViewIds.title)
        private val selectedIcon: ImageView = containerView.findViewById(ViewIds.item_selected)


        fun bind(room: String) {
            titleView.text = room

            // If the list holds the same name twice, every copy shows the icon.
            if (room == selectedRoom)
                selectedIcon.visibility = View.VISIBLE
            else
                selectedIcon.visibility = View.GONE

            // The listener is set again on each bind because holders are recycled, so the lambda
            // always holds the room currently bound.
            containerView.setOnClickListener { onRoomClick(room, it) }
        }

        private fun onRoomClick(room: String, view: View) {
            // The selection is updated before the redraw so rebound rows see the new value, and
            // the callback runs last, when selectedRoom already holds the clicked room.
            selectedRoom = room
            // The whole list is redrawn because the position of the previously selected row is not
            // kept.
            notifyDataSetChanged()
            onItemClick(room)
        }

    }

}
