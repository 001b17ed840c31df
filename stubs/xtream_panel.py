# Stand-in for an Xtream Codes panel, which can't be had here.
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs


class Panel(BaseHTTPRequestHandler):
    def do_GET(self):
        query = parse_qs(self.path.partition("?")[2])
        signed_in = query.get("username") == ["alice"] and query.get("password") == ["secret"]
        answer = b'{"user_info":{"auth":%d}}' % signed_in
        if signed_in and query.get("action") == ["get_live_categories"]:
            answer = b'[{"category_id":"1","category_name":"News"},{"category_id":"2","category_name":"Film"}]'
        self.send_response(200)
        self.end_headers()
        self.wfile.write(answer)


HTTPServer(("127.0.0.1", int(sys.argv[1])), Panel).serve_forever()
