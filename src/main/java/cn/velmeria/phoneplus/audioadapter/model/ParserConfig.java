/*
 * Reads an audio configuration XML stream with a SAX parser and builds an AudioConfig from it.
 * parse sets up a namespace-aware parser, hands the stream to a private handler, and returns the
 * config that handler built. The handler keeps two pieces of state across its callbacks: the
 * config created at document start, and the module being filled between a module's start and end
 * tags. Function elements add to that current module, while type and token elements set fields on
 * the config directly.
 */
package cn.velmeria.phoneplus.audioadapter.model;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import audio.AudioConfig;
import audio.AudioFunctionFactory;
import audio.AudioModule;

public class ParserConfig {

	/**
	 * Local names of the elements and attributes the handler reads. Function and type elements
	 * carry their number or text in the attribute named value.
	 */
	public static String XML_TAG_XML = "xml";
	public static String XML_TAG_MODULE = "module";
	public static String XML_ATTRIBUTE_NAME = "name";
	public static String XML_TAG_FUNCTION = "function";
	public static String XML_ATTRIBUTE_PARM = "value";
	public static String XML_TAG_TYPE = "type";
	public static String XML_TAG_TOKEN = "token";
	public static String XML_ATTRIBUTE_ID = "id";

	public static AudioConfig parse(InputStream inputStream)
			throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
		saxParserFactory.setNamespaceAware(true);
		try {
			// Turning off external general and parameter entities stops the parser from loading
			// outside content the document refers to. A factory that rejects either feature
			// throws, and the catch below keeps its defaults.
			saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// Parser does not support these features; keep its defaults
		}
		SAXParser saxParser = saxParserFactory.newSAXParser();
		MyHandler handler = new MyHandler();
		// parse blocks until the whole stream is read and calls the handler's callbacks in
		// document order. Malformed XML comes out as SAXException.
		saxParser.parse(inputStream, handler);
		return handler.getAudioConfig();
	}

	private static class MyHandler extends DefaultHandler {

		AudioConfig audioConfig;
		AudioModule audioModule;

		@Override
		public void endDocument() throws SAXException {
			super.endDocument();
		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			// Closing a module element hands the filled module to the config and clears it, so
			// later function elements no longer go to it.
			if (localName.endsWith(XML_TAG_MODULE)) {
				audioConfig.addModule(audioModule);
				audioModule = null;
			}
			super.endElement(uri, localName, qName);
		}

		public AudioConfig getAudioConfig() {
			return audioConfig;
		}

		@Override
		public void startDocument() throws SAXException {
			// A new config is made for each document, so values from an earlier parse are never
			// carried over.
			// AudioConfig's constructor is protected (audio.XmlConfigParser shares its package); an
			// empty anonymous subclass makes one here.
			audioConfig = new AudioConfig() { };
			super.startDocument();
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			// A module element starts a new current module, named by its name attribute. Functions
			// up to the matching end tag are added to it.
			if (localName.equals(XML_TAG_MODULE)) {
				String name = attributes.getValue(XML_ATTRIBUTE_NAME);
				audioModule = new AudioModule(name);
			} else if (localName.equals(XML_TAG_FUNCTION)) {
				String name = attributes.getValue(XML_ATTRIBUTE_NAME);
				// The value attribute must be a decimal integer. A missing or non-numeric value
				// throws NumberFormatException out of the whole parse.
				int parm = Integer.parseInt(attributes
						.getValue(XML_ATTRIBUTE_PARM));
				// Functions for which the factory returns null are skipped rather than added.
				if (AudioFunctionFactory.create(name, parm) != null) {
					audioModule.addFunction(AudioFunctionFactory.create(name,
							parm));
				}
			} else if (localName.equals(XML_TAG_TYPE)) {
				String name = attributes.getValue(XML_ATTRIBUTE_NAME);
				String parm = attributes.getValue(XML_ATTRIBUTE_PARM);
				// Type elements are dispatched on their name attribute. Most values are parsed as
				// integers, but samplingRates and equalizer keep the raw text, and an unknown name
				// is ignored. For example, name streamType with value 3 sets the stream type to 3.
				if (name.equals("recordSourceType")) {
					audioConfig.setRecordSourceType(Integer.parseInt(parm));
				} else if (name.equals("streamType")) {
					audioConfig.setStreamType(Integer.parseInt(parm));
				} else if (name.equals("ringStreamType")) {
					audioConfig.setRingStreamType(Integer.parseInt(parm));
				} else if (name.equals("samplingRates")) {
					audioConfig.setSamplingRates(parm);
				} else if (name.equals("equalizer")) {
					audioConfig.setEqualizer(parm);
				} else if (name.equals("alarmType")) {
					audioConfig.setAlarmType(Integer.parseInt(parm));
				} else if (name.equals("alarmInterval")) {
					audioConfig.setAlarmInterval(Integer.parseInt(parm));
				} else if (name.equals("ecTailMs")) {
					audioConfig.setEcTailMs(Integer.parseInt(parm));
				} else if (name.equals("enableAgc")) {
					audioConfig.setEnableAgc(Integer.parseInt(parm));
				} else if (name.equals("useWebRtcAec")) {
					audioConfig.setUseWebRtcAec(Integer.parseInt(parm));
				}
			} else if (localName.equals(XML_TAG_TOKEN)) {
				// A token element's id must be an integer. Each token element overwrites the one
				// before, so the last one wins.
				int id = Integer.parseInt(attributes.getValue(XML_ATTRIBUTE_ID));
				audioConfig.setToken(id);
			}
			super.startElement(uri, localName, qName, attributes);
		}

	}
}
