/*
 * Lets Gson read and write MessageData subclasses polymorphically by wrapping each object in an
 * envelope: its runtime class name under realClass and its own fields under entity. serialize
 * builds that envelope; deserialize reads the name back, loads the class, checks that it is a
 * MessageData subtype and hands the inner entity to the context for that concrete class.
 */
package message.model.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import message.model.MessageData;

public class MessageDataTypeAdapter implements JsonSerializer<MessageData>, JsonDeserializer<MessageData> {

    @Override
    public MessageData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject jsonObject = json.getAsJsonObject();
        String realClass = jsonObject.get("realClass").getAsString();
        JsonElement jsonEntity = jsonObject.get("entity");
        Class<?> clazz;
        try {
            // Passing false loads the class without running its static initialisers; an unknown
            // name becomes a JsonParseException.
            clazz = Class.forName(realClass, false, MessageDataTypeAdapter.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new JsonParseException("Unknown element type: " + realClass, e);
        }
        // A loaded class outside the MessageData hierarchy is rejected before any entity fields
        // are read.
        if (!MessageData.class.isAssignableFrom(clazz)) {
            throw new JsonParseException("Unknown element type: " + realClass);
        }
        return context.deserialize(jsonEntity, clazz);
    }

    @Override
    public JsonElement serialize(MessageData src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("realClass", new JsonPrimitive(src.getClass().getName()));
        // Serialising with the runtime class rather than typeOfSrc writes the subclass's own
        // fields.
        jsonObject.add("entity", context.serialize(src, src.getClass()));
        return jsonObject;
    }
}
