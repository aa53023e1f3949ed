/*
 * Supplies two fixed transaction key strings, one for modifying and one for querying a chat room
 * nameplate, through static getters on a holder that cannot be instantiated outside itself.
 */
package chatroom.nameplate;

public final class ChatRoomTransactionKeys {
    public static final ChatRoomTransactionKeys instance = new ChatRoomTransactionKeys();

    private ChatRoomTransactionKeys() {
    }

    public static final String getModifyNameplateKey() {
        return "transaction_key_modifyChatroomNamePlate";
    }

    public static final String getQueryNameplateKey() {
        return "transaction_key_query_chat_room_nameplate";
    }
}
